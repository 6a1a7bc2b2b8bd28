/*
 * ProvideBaseFragment subclass built by a factory that stores the provide type in its arguments.
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.Bundle;

/**
 * 聊场活跃列表
 */
public class ProvideActiveFragment extends ProvideBaseFragment {
    public static ProvideActiveFragment getInstance(int provideType) {
        ProvideActiveFragment fragment = new ProvideActiveFragment();
        Bundle bundle = new Bundle();
        // Stored under the base class's PROVIDE_TYPE key, for the base fragment to read back from
        // its arguments.
        bundle.putInt(PROVIDE_TYPE, provideType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
