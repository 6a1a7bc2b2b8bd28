/*
 * Builds a bottom-anchored share panel. Its platform row is regenerated from a list, and its
 * action rows appear only once their handler or data is set. Clicks come back through
 * SharePlatformClickListener and ShareActionClickListener into onPlatformClick and onActionClick.
 * Both dismiss the panel first, then call the owner callback, the share library, the blacklist or
 * delete handler, or open the complaint page. The share fields are read only when share runs, so
 * they can be set in any order before a click. Calling init again rebuilds the panel and resets
 * every option, including any platform list set earlier.
 */
package com.ixdarix.knowchat.activity.discover.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.group.complain.ComplainType;
import com.ixdarix.knowchat.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部分享面板：上排为分享平台，下排为举报、拉黑、删除（各自设置后才显示），最下面是取消
 * <p>
 * 点平台：设置了 ownerCallback 时先交给它；可分享（setEditable 未设为 false）时再以网页形式分享，结果回调给 setShareListener 的监听
 */
public class ShareDialog {

    /**
     * 点了某个分享平台
     */
    public interface OnShareClickListener {
        void onShareClick(SHARE_MEDIA shareMedia);
    }

    /**
     * 点了拉黑/移出黑名单
     */
    public interface BlacklistDialogAction {
        void onBlacklistClick();
    }

    /**
     * 点了删除
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /** 没有配置平台时显示的平台 */
    private static final SHARE_MEDIA[] DEFAULT_PLATFORMS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    /**
     * Share and report act only when this is an Activity. With any other context the panel still
     * shows, but both do nothing.
     */
    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mLlPlatforms;
    private TextView mTvReport;
    private TextView mTvBlacklist;
    private TextView mTvDelete;

    /**
     * Platforms in button order, rebuilt by each setPlatforms call.
     */
    private final List<SHARE_MEDIA> mPlatforms = new ArrayList<>();
    String mShareTitle;
    String mShareContent;
    String mShareUrl;
    String mShareImage;
    UMShareListener mShareListener;
    OnShareClickListener mOwnerCallback;
    /**
     * True by default and reset to true by init, so sharing happens unless a caller turns it off.
     */
    boolean mEditable = true;
    BlacklistDialogAction mBlacklistAction;
    OnDeleteListener mDeleteListener;
    /**
     * Report fields by index: 0 is the reported member, 1 the type code, 2 the content ID and 3
     * the source page. When this is null, a report click only dismisses the panel.
     */
    String[] mReportInfo;

    public ShareDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * 创建面板并清空举报、拉黑、删除、ownerCallback 等设置
     */
    public ShareDialog init() {
        // The view is inflated without a parent, so the layout root's own size parameters are
        // ignored and the window sizing below applies.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        mLlPlatforms = view.findViewById(R.id.ll_share_platforms);
        mTvReport = view.findViewById(R.id.tv_share_report);
        mTvBlacklist = view.findViewById(R.id.tv_share_blacklist);
        mTvDelete = view.findViewById(R.id.tv_share_delete);
        TextView tvCancel = view.findViewById(R.id.tv_share_cancel);
        mTvReport.setOnClickListener(new ShareActionClickListener(this));
        mTvBlacklist.setOnClickListener(new ShareActionClickListener(this));
        mTvDelete.setOnClickListener(new ShareActionClickListener(this));
        // Cancel shares the action listener but matches none of the three rows, so a click on it
        // only dismisses.
        tvCancel.setOnClickListener(new ShareActionClickListener(this));

        // Each init creates a fresh Dialog for the newly inflated view.
        mDialog = new Dialog(mContext, R.style.CommonDialogStyle);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // getWindow can return null, so the bottom gravity and full-width sizing are applied only
        // when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // These resets make a re-init start from defaults. The report, blacklist and delete rows
        // take their visibility from the freshly inflated layout.
        mOwnerCallback = null;
        mEditable = true;
        mBlacklistAction = null;
        mDeleteListener = null;
        mReportInfo = null;
        // Passing null fills the row with the default platforms.
        setPlatforms(null);
        return this;
    }

    /**
     * 可分享的平台：逗号分隔的平台名（如 "WEIXIN,QQ"），空时用默认平台
     */
    public void setPlatforms(String platforms) {
        mPlatforms.clear();
        // Each name is trimmed and matched case-insensitively against every platform constant, and
        // unknown names are skipped. For example, two known names and one unknown name give two
        // buttons, and a name listed twice gives two buttons.
        if (StringUtils.isNotEmpty(platforms)) {
            for (String name : platforms.split(",")) {
                for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
                    if (media.name().equalsIgnoreCase(name.trim())) {
                        mPlatforms.add(media);
                    }
                }
            }
        }
        // Any input with no match, not only an empty one, falls back to the defaults.
        if (mPlatforms.isEmpty()) {
            for (SHARE_MEDIA media : DEFAULT_PLATFORMS) {
                mPlatforms.add(media);
            }
        }
        // Old buttons are removed first, so repeated calls replace the row instead of adding to
        // it.
        mLlPlatforms.removeAllViews();
        for (SHARE_MEDIA media : mPlatforms) {
            TextView tv = new TextView(mContext);
            tv.setText(getPlatformName(media));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 30, 0, 30);
            tv.setOnClickListener(new SharePlatformClickListener(this, media));
            // A width of 0 with weight 1 splits the row evenly, so five platforms get a fifth
            // each.
            mLlPlatforms.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Five platforms have their own label. Every other platform, including any added through
     * setPlatforms, gets the last label string.
     */
    private String getPlatformName(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return mContext.getString(R.string.share_weixin);
            case WEIXIN_CIRCLE:
                return mContext.getString(R.string.share_weixin_circle);
            case WEIXIN_FAVORITE:
                return mContext.getString(R.string.share_weixin_favorite);
            case QQ:
                // This label is a literal, not a string resource.
                return "QQ";
            case QZONE:
                return mContext.getString(R.string.share_qzone);
            default:
                return mContext.getString(R.string.share_sina);
        }
    }

    public void setShareTitle(String title) {
        mShareTitle = title;
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    public void setShareUrl(String url) {
        mShareUrl = url;
    }

    public void setShareImage(String imageUrl) {
        mShareImage = imageUrl;
    }

    public void setShareListener(UMShareListener listener) {
        mShareListener = listener;
    }

    /**
     * 自己的内容：点平台时先交给 callback
     */
    public void setOwnerCallback(OnShareClickListener callback) {
        mOwnerCallback = callback;
    }

    /**
     * 是否可以分享出去（false 时点平台只交给 ownerCallback）
     */
    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    /**
     * 显示删除
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
        // A null listener hides the delete row again; a non-null one shows it.
        mTvDelete.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示拉黑；isBlackList 为 true 时显示“移出黑名单”
     */
    public void setBlackListAction(boolean isBlackList, BlacklistDialogAction action) {
        mBlacklistAction = action;
        // The label switches between remove and add, but the same handler is called for both, so
        // the handler must know which case applies.
        mTvBlacklist.setText(isBlackList ? R.string.share_blacklist_remove : R.string.share_blacklist_add);
        mTvBlacklist.setVisibility(action == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示举报：被举报人、举报类型（"Video"/"Member"）、被举报内容 ID、来源页面
     */
    public void setReportInfo(String beInformer, String type, String reportId, String source) {
        // The order here must match the indexes that report reads.
        mReportInfo = new String[]{beInformer, type, reportId, source};
        mTvReport.setVisibility(View.VISIBLE);
    }

    /**
     * 以网页形式分享到 media
     */
    public void share(SHARE_MEDIA media) {
        // The share library needs an Activity. With any other context this returns at once and the
        // share listener is not called.
        if (!(mContext instanceof Activity)) {
            return;
        }
        UMWeb web = new UMWeb(mShareUrl);
        web.setTitle(mShareTitle);
        web.setDescription(mShareContent);
        // No thumbnail is attached when the image URL is null or empty.
        if (StringUtils.isNotEmpty(mShareImage)) {
            web.setThumb(new UMImage(mContext, mShareImage));
        }
        // The outcome is reported to the mShareListener held at this moment.
        new ShareAction((Activity) mContext).setPlatform(media).withMedia(web).setCallback(mShareListener).share();
    }

    void onPlatformClick(SHARE_MEDIA media) {
        // The panel closes before any callback runs.
        dismiss();
        // The owner callback and the share run independently. Both run when a callback is set and
        // editable is true; only the callback runs when editable is false.
        if (mOwnerCallback != null) {
            mOwnerCallback.onShareClick(media);
        }
        if (mEditable) {
            share(media);
        }
    }

    void onActionClick(View v) {
        dismiss();
        // Matching by view identity lets one listener serve every row. A row whose handler is
        // unset only dismisses the panel.
        if (v == mTvBlacklist && mBlacklistAction != null) {
            mBlacklistAction.onBlacklistClick();
        } else if (v == mTvDelete && mDeleteListener != null) {
            mDeleteListener.onDelete();
        } else if (v == mTvReport && mReportInfo != null && mContext instanceof Activity) {
            report();
        }
    }

    /**
     * 打开举报页：举报类型按 setReportInfo 的 type 对应 ComplainType 的 code，入口为来源页面
     */
    private void report() {
        // The last ComplainType whose code equals the given type wins. A null or unknown type
        // matches none, and nothing opens.
        ComplainType complainType = null;
        for (ComplainType t : ComplainType.values()) {
            if (t.getCode().equals(mReportInfo[1])) {
                complainType = t;
            }
        }
        if (complainType == null) {
            return;
        }
        NormalComplainBean bean = new NormalComplainBean();
        bean.setMemberId(UserManager.getMemberId());
        bean.setBeInformer(mReportInfo[0]);
        bean.setReportId(mReportInfo[2]);
        // The source string is passed to the complaint page as its entry point. The bean carries
        // the reporter, the reported member and the content ID.
        ComplainActivity.launch((Activity) mContext, mReportInfo[3], complainType, bean);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // The guard lets dismiss be called when the panel is already closed, as each click handler
        // does.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
