package com.ixdarix.knowchat.activity.acquire;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 首页“求聊”页（仅首页模块页需要的部分：说明文字）
 */
public class ConsumeFragment extends Fragment {

    public static ConsumeFragment getInstance() {
        return new ConsumeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView tips = new TextView(getContext());
        tips.setGravity(Gravity.CENTER);
        tips.setText(R.string.home_consume_page_tips);
        return tips;
    }
}
