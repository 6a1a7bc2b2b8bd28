/*
 * Hosts the photo certification flow in one container. The state comes either from the certState
 * extra or from a query posted through RequestManager, whose response and error listeners receive
 * this activity. showCertState hides the progress ring and swaps in the fragment for that state.
 * onDestroy cancels requests tagged with this activity.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.CertificationInfo;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 照片认证：查询认证状态，按状态显示 介绍(未认证) / 待审核 / 通过 / 不通过 页面
 */
public class PhotoCertificationActivity extends BaseActivity {

    /**
     * These server state strings are compared in showCertState; any other value, including null,
     * selects the introduce page.
     */
    public static final String STATE_WAITING = "Waiting";
    public static final String STATE_PASS = "Pass";
    public static final String STATE_NOT_PASS = "NotPass";

    /**
     * The introduce fragment also shows this ring while it queries the sample image.
     */
    FrameLayout progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_photocertification_activity);
        StatusBarUtil.setStatusBar(this, findViewById(R.id.statusbar), "black");
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressView = (FrameLayout) findViewById(R.id.progressRing);

        // 刚提交完认证时直接显示待审核，否则向服务器查询状态
        String certState = getIntent().getStringExtra("certState");
        // A non-empty extra skips the network query entirely.
        if (StringUtils.isNotEmpty(certState)) {
            showCertState(certState);
        } else {
            queryCertState();
        }
    }

    private void queryCertState() {
        // The ring stays visible until a state reaches showCertState.
        progressView.setVisibility(View.VISIBLE);
        CertificationInfo info = new CertificationInfo(CertificationInfo.PORT_STATE_QUERY, UserManager.getUserId());
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, info.getUrl(),
                new CertificationActivityResponseListener(this), new CertificationActivityErrorListener(this), null);
        request.setBody(info.getBody());
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 按认证状态显示页面
     */
    final void showCertState(String certState) {
        // The ring is hidden before the page is chosen, so every state, including an unknown one,
        // clears it.
        progressView.setVisibility(View.GONE);
        Fragment fragment;
        if (STATE_WAITING.equals(certState)) {
            fragment = new PhotoCertificationWaitFragment();
        } else if (STATE_PASS.equals(certState)) {
            fragment = new PhotoCertificationPassFragment();
        } else if (STATE_NOT_PASS.equals(certState)) {
            fragment = new PhotoCertificationNotpassFragment();
        } else {
            fragment = new PhotoCertificationIntroduceFragment();
        }
        // commitAllowingStateLoss lets the swap happen even when the reply arrives after the
        // activity saved its state; in that case the transaction is not kept across a state
        // restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flPhotoCertificationContainer, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request added with this activity as tag.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}
