/*
 * Builds a dialog in code that shows the charge rules for voice or video calls: a title, one row
 * per role level with its maximum price, an optional reminder in red, and a button that closes the
 * dialog. All content comes from the constructor arguments, and nothing is read back after show().
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.entity.ChargeGrade;

import java.util.List;

/**
 * 收费标准说明框：列出各角色等级可设置的最高价，以及提醒文字
 */
public class ChargeSettingDialog {

    private final Context mContext;
    private final String mTypeKey;
    private final List<ChargeGrade> mGrades;
    private final String mRemindText;
    private final String mRemindJumpType;

    /**
     * @param typeKey        "a" 语音, "v" 视频
     * @param grades         角色分层设置
     * @param remindText     提醒文字
     * @param remindJumpType 提醒的跳转类型
     */
    public ChargeSettingDialog(Context context, String typeKey, List<ChargeGrade> grades, String remindText, String remindJumpType) {
        mContext = context;
        mTypeKey = typeKey;
        mGrades = grades;
        mRemindText = remindText;
        mRemindJumpType = remindJumpType;
    }

    public void show() {
        // final so that the click listener below can dismiss this dialog instance.
        final Dialog dialog = new Dialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The padding is in raw pixels, so its visual size varies with screen density.
        root.setPadding(30, 30, 30, 30);

        TextView title = new TextView(mContext);
        // Any type key other than "v", including null, shows the voice title.
        title.setText("v".equals(mTypeKey) ? "视频收费标准" : "语音收费标准");
        title.setTextColor(Color.BLACK);
        root.addView(title);

        // A null list shows no rows, and the dialog then has only the title and button.
        if (mGrades != null) {
            for (ChargeGrade grade : mGrades) {
                TextView row = new TextView(mContext);
                // Example: roleLevel 2 and maxPrice 30 produce "等级2  最高30聊币/分钟".
                row.setText("等级" + grade.roleLevel + "  最高" + grade.maxPrice + "聊币/分钟");
                row.setTextColor(Color.DKGRAY);
                root.addView(row);
            }
        }
        // A null or empty reminder adds no row at all.
        if (!TextUtils.isEmpty(mRemindText)) {
            TextView remind = new TextView(mContext);
            remind.setText(mRemindText);
            remind.setTextColor(Color.RED);
            root.addView(remind);
        }

        TextView ok = new TextView(mContext);
        ok.setText("知道了");
        ok.setPadding(0, 20, 0, 0);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(ok);
        dialog.setContentView(root);
        dialog.show();
    }
}
