/*
 * Saves the new-message sound switch through UserSettingDao, using one instance tied to the
 * application context.
 */
package com.ixdarix.knowchat.data.setting;

import android.content.Context;

import com.ixdarix.knowchat.db.dao.UserSettingDao;

/**
 * 设置开关的保存：新消息提示音
 */
public class SettingSwitchHelper {

    private static SettingSwitchHelper sInstance;
    private final Context mContext;

    public static synchronized SettingSwitchHelper getInstance(Context context) {
        // The instance is kept only while the application context is the same object, compared by
        // reference; a different application context replaces it.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new SettingSwitchHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private SettingSwitchHelper(Context context) {
        mContext = context;
    }

    /**
     * @param memberId null 为当前会员
     * @param value    "1" 开，"0" 关
     */
    public void updateSwitch(String memberId, String value) {
        // UserSettingDao maps a null memberId to the logged-in member and replaces any existing
        // row for that member.
        UserSettingDao.getInstance(mContext).updateMessageSound(memberId, value);
    }
}
