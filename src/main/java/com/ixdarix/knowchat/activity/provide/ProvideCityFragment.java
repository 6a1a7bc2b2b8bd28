/*
 * Factory for the city list: provideType is stored in the fragment's arguments under PROVIDE_TYPE,
 * which are kept when the system recreates the fragment.
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.Bundle;

/**
 * 聊场同城列表
 */
public class ProvideCityFragment extends ProvideBaseFragment {
    public static ProvideCityFragment getInstance(int provideType) {
        ProvideCityFragment fragment = new ProvideCityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PROVIDE_TYPE, provideType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
