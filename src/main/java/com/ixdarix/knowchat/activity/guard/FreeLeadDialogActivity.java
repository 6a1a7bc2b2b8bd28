/*
 * Dialog-style activity that shows the title and content passed in its extras and closes through
 * FreeLeadOkClickListener; tearing it down moves MainDialogManager's queue forward.
 */
package com.ixdarix.knowchat.activity.guard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.MainDialogManager;

/**
 * 免费时长 / 回流引导框：显示标题与内容，“知道了”关闭；关闭后显示首页弹框队列的下一项
 */
public class FreeLeadDialogActivity extends Activity {

    public static final String EXTRA_TITLE = "LeadTitle";
    public static final String EXTRA_CONTENT = "LeadContent";

    /**
     * No intent flags are added, so the context passed in should be an Activity.
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, FreeLeadDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lead_dialog);
        ((TextView) findViewById(R.id.tv_free_lead_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_free_lead_content)).setText(getIntent().getStringExtra(EXTRA_CONTENT));
        findViewById(R.id.btn_free_lead_ok).setOnClickListener(new FreeLeadOkClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on any destruction, whether by the OK button or Back, so the queue advances however
        // the dialog is closed.
        MainDialogManager.showNext();
    }
}
