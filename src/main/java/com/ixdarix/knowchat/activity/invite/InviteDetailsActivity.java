/*
 * Screen that, on creation, posts InvitationPageInfoQuery for the current member and fills a
 * summary line and a list of invited users from the answer. InviteDetailsResponseListener parses
 * the response and calls showDetails, while InviteDetailsErrorListener shows a toast. The request
 * is tagged with the activity so onDestroy can cancel it.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.bean.InviteUserBean;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.List;

/**
 * 邀请明细：邀请收益、聊币余额和全部邀请的用户（活跃 / 休息）
 */
public class InviteDetailsActivity extends BaseActivity {

    /** 打开明细的来源：0 明细入口，1 查看全部邀请 */
    public static final String EXTRA_FROM = "invite_details_from";

    /**
     * Container filled by hand in showDetails, with one TextView per invited user.
     */
    LinearLayout mListView;
    TextView mSummaryView;

    public static void start(Context context) {
        // Defaults the source extra to 0.
        start(context, 0);
    }

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, InviteDetailsActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_simple_activity);
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.kc_invite_details);
        // Routes the back arrow to this activity's onClick.
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        mSummaryView = (TextView) findViewById(R.id.tv_simple_content);
        mListView = (LinearLayout) findViewById(R.id.ll_simple_list);
        queryDetails();
    }

    private void queryDetails() {
        // The request body carries only the member id, through the OnPack's XML.
        InvitationPageInfoQueryOnPack onPack = new InvitationPageInfoQueryOnPack(UserManager.getMemberId());
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, ServiceUrls.getUrl("InvitationPageInfoQuery"),
                new InviteDetailsResponseListener(this), new InviteDetailsErrorListener(this), null);
        request.setBody(onPack.getXml());
        // Tagged with this Activity so cancelAll in onDestroy drops the request if it is still
        // pending.
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 显示收益和邀请的用户
     */
    final void showDetails(String myMoney, String balance, List<InviteUserBean> users) {
        // The summary is set before the null check, so it shows even when no user list came back.
        mSummaryView.setText(getString(R.string.kc_invite_details_summary, myMoney, balance));
        // Cleared before rebuilding so repeated responses don't duplicate rows.
        mListView.removeAllViews();
        if (users == null) {
            return;
        }
        for (InviteUserBean user : users) {
            TextView row = new TextView(this);
            row.setPadding(32, 16, 32, 16);
            // An IsActive value of "1" selects the active text; any other value, null included,
            // selects the rest text.
            row.setText(getString("1".equals(user.getIsActive()) ? R.string.kc_invite_user_active : R.string.kc_invite_user_rest,
                    user.getMemberID()));
            mListView.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before teardown so their listeners don't touch a finished
        // screen.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
