/*
 * Factory for the rookie list, built the same way as ProvideCityFragment: provideType goes into
 * the arguments under PROVIDE_TYPE so it outlives fragment recreation.
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.Bundle;

/**
 * 聊场新人列表
 */
public class ProvideRookieFragment extends ProvideBaseFragment {
    public static ProvideRookieFragment getInstance(int provideType) {
        ProvideRookieFragment fragment = new ProvideRookieFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PROVIDE_TYPE, provideType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
