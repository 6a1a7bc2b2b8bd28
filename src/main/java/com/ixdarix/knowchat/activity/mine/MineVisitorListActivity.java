/*
 * Lists the members who visited the current member. onCreate posts a MemberVisitorBrowse request
 * tagged with this activity. VisitorListListener passes a successful parse to showVisitors, which
 * adds a row per visitor showing nickname and visit time. A tap on a row opens PersonHomeActivity
 * for the member id stored as the row's tag.
 */
package com.ixdarix.knowchat.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.MemberVisitorBrowse;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

/**
 * 谁看过我：访问过我主页的会员，最近的在前；点一行打开该会员的主页
 */
public class MineVisitorListActivity extends BaseActivity {

    TextView mEmptyView;
    LinearLayout mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_mine_who_see_me);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        mEmptyView = (TextView) findViewById(R.id.tv_simple_content);
        mListView = (LinearLayout) findViewById(R.id.ll_simple_list);
        // The query is always for the logged-in member's own id.
        MemberVisitorBrowse browse = new MemberVisitorBrowse(UserManager.getMemberId());
        VisitorListListener listener = new VisitorListListener(this);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, browse.buildUrl(), listener, listener, null);
        request.setBody(browse.buildXml());
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 显示访客，一行一位
     */
    final void showVisitors(MemberVisitorBrowse browse) {
        // An empty list shows the empty-data text; otherwise the text is cleared so only the rows
        // appear.
        mEmptyView.setText(browse.visitors.isEmpty() ? getString(R.string.kc_empty_data) : "");
        for (MemberVisitorBrowse.Visitor visitor : browse.visitors) {
            LinearLayout row = new LinearLayout(this);
            row.setPadding(32, 24, 32, 24);
            TextView nickname = new TextView(this);
            nickname.setText(visitor.nickname);
            // Width 0 with weight 1 gives the nickname all the space left after the time, which
            // pushes the time to the right edge.
            row.addView(nickname, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView time = new TextView(this);
            time.setText(visitor.visitTime);
            row.addView(time);
            // The member id tag is what onClick uses to tell a visitor row from the back button.
            row.setTag(visitor.memberId);
            row.setOnClickListener(this);
            mListView.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        } else if (v.getTag() != null) {
            PersonHomeActivity.start(this, (String) v.getTag());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request added with this activity as tag.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
