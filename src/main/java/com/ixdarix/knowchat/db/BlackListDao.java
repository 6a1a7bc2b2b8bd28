/*
 * Keeps blocked members and notice history in one SQLite database, and mirrors the blocked ids in
 * an in-memory set so that isBlocked never queries. load() fills the set, while setBlocked,
 * deleteMember and clearNoticeHistory keep it in step with the table. Until load() runs, isBlocked
 * only knows ids changed through setBlocked in this process. The data methods synchronize on the
 * single instance, which serializes database access and set updates.
 */
package com.ixdarix.knowchat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地会员记录（SQLite）：被屏蔽的会员，以及通知历史（按登录的会员 owner_id 分开，member_id 为对方）。
 * load 把屏蔽名单读入内存，isBlocked 按内存判断。
 */
public class BlackListDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "kc_local.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_BLACK_LIST = "black_list";
    private static final String TABLE_NOTICE_HISTORY = "notice_history";

    private static BlackListDao sInstance;

    /**
     * Holds the ids whose row has blocked = 1; it is the only source isBlocked consults.
     */
    private final Set<String> mBlockedIds = new HashSet<>();

    private final Context mAppContext;

    public static synchronized BlackListDao getInstance(Context context) {
        // One helper per application context, compared by reference; a different application
        // context yields a new helper.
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
        // member_id is the primary key, so each member has at most one row, and blocked = 0 lets
        // an unblock be recorded without deleting the row.
        db.execSQL("CREATE TABLE " + TABLE_BLACK_LIST + " (member_id TEXT PRIMARY KEY, blocked INTEGER NOT NULL DEFAULT 1)");
        // AUTOINCREMENT _id values grow with each insert, so the queries below use _id as
        // insertion order instead of add_time.
        db.execSQL("CREATE TABLE " + TABLE_NOTICE_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id TEXT, member_id TEXT, "
                + "nickname TEXT, icon_image TEXT, content TEXT, is_sent INTEGER, add_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 读取屏蔽名单到内存 */
    public synchronized void load() {
        // Cleared first so that ids unblocked since the last load do not linger.
        mBlockedIds.clear();
        // Rows with blocked = 0 are skipped, so an unblocked member is treated as not blocked.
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
        // CONFLICT_REPLACE makes this an upsert on member_id: blocking and then unblocking one id
        // leaves a single row with blocked = 0.
        getWritableDatabase().insertWithOnConflict(TABLE_BLACK_LIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // The set is updated after the table write, which keeps memory and disk in agreement.
        if (blocked) {
            mBlockedIds.add(memberId);
        } else {
            mBlockedIds.remove(memberId);
        }
    }

    /** 删除该会员的本地记录 */
    public synchronized void deleteMember(String memberId) {
        // Removes the row entirely instead of marking it unblocked; notice history with this
        // member is left in place.
        getWritableDatabase().delete(TABLE_BLACK_LIST, "member_id = ?", new String[]{memberId});
        mBlockedIds.remove(memberId);
    }

    /**
     * 保存一条通知历史
     *
     * @param ownerId  当前登录的会员
     * @param memberId 对方会员，nickname、iconImage 为对方的昵称、头像
     * @param sent     true 为我发出的，false 为收到的
     */
    public synchronized void addNoticeHistory(String ownerId, String memberId, String nickname, String iconImage,
                                              String content, boolean sent) {
        ContentValues values = new ContentValues();
        values.put("owner_id", ownerId);
        values.put("member_id", memberId);
        values.put("nickname", nickname);
        values.put("icon_image", iconImage);
        values.put("content", content);
        values.put("is_sent", sent ? 1 : 0);
        // Epoch milliseconds from the device clock; it is stored for display, but ordering relies
        // on _id.
        values.put("add_time", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE_NOTICE_HISTORY, null, values);
    }

    /** 会话：与每位会员的最后一条通知，最新的在前 */
    public synchronized List<ContentValues> queryConversations(String ownerId) {
        // The inner query picks, for each member_id of this owner, the largest _id, i.e. the
        // latest insert, and the outer query returns those rows newest first. Example: member A's
        // rows 3 and 7 and member B's row 5 give row 7 and then row 5.
        return query("SELECT * FROM " + TABLE_NOTICE_HISTORY + " WHERE _id IN (SELECT MAX(_id) FROM " + TABLE_NOTICE_HISTORY
                + " WHERE owner_id = ? GROUP BY member_id) ORDER BY _id DESC", ownerId);
    }

    /** 与一位会员的通知，按先后 */
    public synchronized List<ContentValues> queryNoticeHistory(String ownerId, String memberId) {
        // Ascending _id returns the oldest notice first.
        return query("SELECT * FROM " + TABLE_NOTICE_HISTORY + " WHERE owner_id = ? AND member_id = ? ORDER BY _id", ownerId, memberId);
    }

    /**
     * Copies each row into a ContentValues keyed by column name; no matching rows gives an empty
     * list, not null.
     */
    private List<ContentValues> query(String sql, String... args) {
        List<ContentValues> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * 清除通知历史
     *
     * @param clearBlackList 同时清除屏蔽名单
     */
    public synchronized void clearNoticeHistory(boolean clearBlackList) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes the history of every owner, not just the logged-in member.
        db.delete(TABLE_NOTICE_HISTORY, null, null);
        if (clearBlackList) {
            // The table and the set are cleared together, so isBlocked agrees with the now empty
            // table.
            db.delete(TABLE_BLACK_LIST, null, null);
            mBlockedIds.clear();
        }
    }
}
