/*
 * Lists the logged-in member's private-message conversations, read from
 * BlackListDao.queryConversations, and opens NoticePersonActivity for a tapped row. Every reload
 * goes through refresh(), which runs on resume, when the fragment is shown again, and on each
 * NoticeMessageEvent. The EventBus registration lasts from onCreate to onDestroy, which is longer
 * than the view lives, so refresh has to check that the adapter and context exist.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.event.NoticeMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息大厅：与每位会员的私信会话（通知历史里与TA的最后一条），最新的在前；点一行进入与TA的私信页。
 * 显示时（onResume、消息页显示时的 onHiddenChanged）和收发通知时重新读取。
 */
public class NoticeLobbyFragment extends Fragment {

    /**
     * Created in onCreateView; it stays null until then, which refresh checks for.
     */
    NoticeLobbyAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built in code, with no layout file.
        RecyclerView rvLobby = new RecyclerView(getContext());
        rvLobby.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NoticeLobbyAdapter();
        TextView empty = new TextView(getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.home_notice_page_empty);
        // Shown whenever the query returns no conversations.
        mAdapter.setEmptyView(empty);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContentValues row = mAdapter.getItem(position);
            // Passes a fixed source label plus the row's member_id, nickname and icon_image; these
            // become the extras that NoticePersonActivity reads.
            NoticePersonActivity.start(getActivity(), "消息", row.getAsString("member_id"), row.getAsString("nickname"),
                    row.getAsString("icon_image"));
        });
        rvLobby.setAdapter(mAdapter);
        return rvLobby;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is hidden and shown again is not resumed again, so this path is needed
        // as well as onResume.
        if (!hidden) {
            refresh();
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the adapter is updated there even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent event) {
        refresh();
    }

    private void refresh() {
        // Events can arrive before onCreateView has run (no adapter) or after the fragment is
        // detached (no context).
        if (mAdapter != null && getContext() != null) {
            // The query runs on the main thread, and setNewData replaces the whole list each time.
            mAdapter.setNewData(BlackListDao.getInstance(getContext()).queryConversations(UserManager.getMemberId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
