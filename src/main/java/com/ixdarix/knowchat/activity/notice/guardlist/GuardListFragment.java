package com.ixdarix.knowchat.activity.notice.guardlist;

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
 * 守护榜（仅消息页框架需要的部分：页面与空白提示，列表内容未接入）
 */
public class GuardListFragment extends Fragment {

    public static GuardListFragment newInstance() {
        return new GuardListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView empty = new TextView(getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.home_notice_page_empty);
        return empty;
    }
}
