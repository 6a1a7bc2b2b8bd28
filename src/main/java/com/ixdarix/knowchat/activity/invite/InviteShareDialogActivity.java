/*
 * Dialog-style activity that loads the invite share config on creation and finishes at once if
 * none is available. Its two share buttons build a web link from the config plus the member id and
 * send it through Umeng's ShareAction. InviteShareListener reports the result and closes the
 * dialog on success, and Cancel simply finishes.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.InviteConfigManager;
import com.ixdarix.knowchat.entity.ShareConfig;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 邀请好友的分享弹窗：按邀请的分享配置把邀请链接分享到微信好友或朋友圈
 */
public class InviteShareDialogActivity extends BaseActivity {

    /** 邀请好友的分享配置菜单编号 */
    public static final String INVITE_MENU_ID = "10011";

    private ShareConfig mShareConfig;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteShareDialogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_share_dialog_activity);
        mShareConfig = InviteConfigManager.getShareConfig(this, INVITE_MENU_ID, true);
        // Returning here leaves the buttons without listeners, since the activity is already
        // finishing.
        if (mShareConfig == null) {
            ToastUtils.show(this, "获取邀请信息失败,请重试");
            finish();
            return;
        }
        findViewById(R.id.tv_invite_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_invite_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_invite_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_invite_share_weixin) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_invite_share_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.tv_invite_share_cancel) {
            finish();
        }
    }

    /**
     * Example: shareUrl U and member 123 produce the link U123, so the configured URL must already
     * end where the id belongs.
     */
    private void share(SHARE_MEDIA platform) {
        // 链接后面拼接邀请人的会员号
        UMWeb web = new UMWeb(mShareConfig.shareUrl + UserManager.getMemberId());
        web.setTitle(mShareConfig.title);
        web.setDescription(mShareConfig.content);
        // The callback holds this activity so that a successful share can finish it.
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(new InviteShareListener(this)).share();
    }
}
