/*
 * Keeps per-member settings, currently the new-message sound flag, in a SQLite table keyed by
 * member id. A null member id is resolved to the logged-in member through UserManager before every
 * read and write. Reads fall back to a fresh UserSetting's defaults when there is no row or the
 * value is null, and writes upsert the member's row.
 */
package com.ixdarix.knowchat.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.UserSetting;

/**
 * 用户本地设置表（每个会员一行）。memberId 为 null 时指当前登录的会员
 */
public class UserSettingDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "user_setting.db";
    private static final String TABLE = "user_setting";
    private static UserSettingDao sInstance;

    public static synchronized UserSettingDao getInstance(Context context) {
        // 应用重新创建时（如测试之间）换新的实例
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            // The comparison is by reference, so any different application context replaces the
            // helper.
            sInstance = new UserSettingDao(context.getApplicationContext());
        }
        return sInstance;
    }

    private final Context mContext;

    private UserSettingDao(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // member_id as primary key is what lets updateMessageSound upsert one row per member.
        db.execSQL("CREATE TABLE " + TABLE + " (member_id TEXT PRIMARY KEY, message_sound TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String memberOf(String memberId) {
        // null becomes String.valueOf(UserManager.getUserId()), so the key is always a string; a
        // non-null id is used as given.
        return memberId == null ? String.valueOf(UserManager.getUserId()) : memberId;
    }

    /**
     * 查询设置，没有记录时返回默认设置
     */
    public UserSetting querySetting(String memberId) {
        UserSetting setting = new UserSetting();
        setting.memberId = memberOf(memberId);
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT message_sound FROM " + TABLE + " WHERE member_id = ?", new String[]{setting.memberId});
        try {
            // A missing row or a NULL column leaves messageSound at the value a new UserSetting
            // starts with.
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                setting.messageSound = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return setting;
    }

    /**
     * 保存新消息提示音开关
     */
    public void updateMessageSound(String memberId, String messageSound) {
        ContentValues values = new ContentValues();
        values.put("member_id", memberOf(memberId));
        values.put("message_sound", messageSound);
        // REPLACE deletes and reinserts the whole row, so any column not placed in values would be
        // reset; the row currently holds only message_sound besides the key.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
