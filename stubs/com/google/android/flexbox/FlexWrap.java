// Stand-in for Google Flexbox (com.google.android.flexbox.FlexWrap): whether items wrap into new lines.
package com.google.android.flexbox;

public @interface FlexWrap {

    int NOWRAP = 0;

    int WRAP = 1;

    int WRAP_REVERSE = 2;
}
