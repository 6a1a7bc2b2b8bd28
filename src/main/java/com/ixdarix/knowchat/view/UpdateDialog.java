/*
 * Presents update notes with two buttons whose listeners live in separate classes. One button
 * calls startUpdate, which opens the download URL with a view intent and then closes the dialog.
 * The other just closes the dialog. isUpdating lets callers tell these two exits apart after
 * dismissal.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * 版本更新对话框：显示更新说明；“立即更新”用浏览器打开下载地址，“以后再说”关闭
 */
public class UpdateDialog extends Dialog {

    private final String mDownloadUrl;
    private boolean mUpdating = false;

    public UpdateDialog(Context context, String content, String downloadUrl) {
        super(context, R.style.CommonDialogStyle);
        mDownloadUrl = downloadUrl;
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_content)).setText(content);
        findViewById(R.id.btn_update_now).setOnClickListener(new UpdateNowClickListener(this));
        findViewById(R.id.btn_update_later).setOnClickListener(new UpdateLaterClickListener(this));
    }

    /** 已点“立即更新”（正在去下载） */
    public boolean isUpdating() {
        return mUpdating;
    }

    final void startUpdate() {
        mUpdating = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed launch, such as no app being able to handle the URL, is only logged. The dialog
        // still closes and mUpdating stays true.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }
}
