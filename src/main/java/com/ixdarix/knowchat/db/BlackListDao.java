package com.ixdarix.knowchat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地会员记录（SQLite）：被屏蔽的会员，以及通知历史。
 * load 把屏蔽名单读入内存，isBlocked 按内存判断。
 */
public class BlackListDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "kc_local.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_BLACK_LIST = "black_list";
    private static final String TABLE_NOTICE_HISTORY = "notice_history";

    private static BlackListDao sInstance;

    private final Set<String> mBlockedIds = new HashSet<>();

    private final Context mAppContext;

    public static synchronized BlackListDao getInstance(Context context) {
        if (sInstance == null || sInstance.mAppContext != context.getApplicationContext()) {
            sInstance = new BlackListDao(context.getApplicationContext());
        }
        return sInstance;
    }

    private BlackListDao(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mAppContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_BLACK_LIST + " (member_id TEXT PRIMARY KEY, blocked INTEGER NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE " + TABLE_NOTICE_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, member_id TEXT, content TEXT, add_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 读取屏蔽名单到内存 */
    public synchronized void load() {
        mBlockedIds.clear();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT member_id FROM " + TABLE_BLACK_LIST + " WHERE blocked = ?", new String[]{"1"});
        try {
            while (cursor.moveToNext()) {
                mBlockedIds.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    public synchronized boolean isBlocked(String memberId) {
        return mBlockedIds.contains(memberId);
    }

    public synchronized void setBlocked(String memberId, boolean blocked) {
        ContentValues values = new ContentValues();
        values.put("member_id", memberId);
        values.put("blocked", blocked ? 1 : 0);
        getWritableDatabase().insertWithOnConflict(TABLE_BLACK_LIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (blocked) {
            mBlockedIds.add(memberId);
        } else {
            mBlockedIds.remove(memberId);
        }
    }

    /** 删除该会员的本地记录 */
    public synchronized void deleteMember(String memberId) {
        getWritableDatabase().delete(TABLE_BLACK_LIST, "member_id = ?", new String[]{memberId});
        mBlockedIds.remove(memberId);
    }

    /** 保存一条通知历史 */
    public synchronized void addNoticeHistory(String memberId, String content) {
        ContentValues values = new ContentValues();
        values.put("member_id", memberId);
        values.put("content", content);
        values.put("add_time", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE_NOTICE_HISTORY, null, values);
    }

    /**
     * 清除通知历史
     *
     * @param clearBlackList 同时清除屏蔽名单
     */
    public synchronized void clearNoticeHistory(boolean clearBlackList) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NOTICE_HISTORY, null, null);
        if (clearBlackList) {
            db.delete(TABLE_BLACK_LIST, null, null);
            mBlockedIds.clear();
        }
    }
}
