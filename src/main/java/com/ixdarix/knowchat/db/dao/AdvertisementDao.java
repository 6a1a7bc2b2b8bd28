/*
 * Stores one popup advertisement per advertisement page in its own SQLite database, mapping rows
 * to Advertisement objects field by field. query returns null for a page without a row, insert
 * replaces any row for the same page, update changes only an existing row, and delete removes it.
 * A single instance per application context serializes access through its synchronized methods.
 */
package com.ixdarix.knowchat.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdarix.knowchat.entity.Advertisement;

/**
 * 首页弹窗广告的本地记录（SQLite），每个广告页一条：广告ID 与弹出状态（"0" 未弹出过）
 */
public class AdvertisementDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "kc_advertisement.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "popup_advertisement";

    private static AdvertisementDao sInstance;
    private final Context mContext;

    public static synchronized AdvertisementDao getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The instance is replaced when a different application context arrives, compared by
        // reference.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new AdvertisementDao(appContext);
        }
        return sInstance;
    }

    private AdvertisementDao(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // adv_page is the primary key, which lets insert replace by page and lets update and
        // delete match on the page alone.
        db.execSQL("CREATE TABLE " + TABLE + " (adv_page TEXT PRIMARY KEY, advertise_id TEXT, adv_name TEXT,"
                + " adv_img_url TEXT, adv_url TEXT, adv_jump_type TEXT, popup_state TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 广告页对应的记录，没有时为 null */
    public synchronized Advertisement query(String advPage) {
        // The column order here fixes the indices 0 to 5 read below, so adding or reordering a
        // column means changing both places.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT advertise_id, adv_name, adv_img_url, adv_url, adv_jump_type, popup_state FROM "
                + TABLE + " WHERE adv_page = ?", new String[]{advPage});
        try {
            // No row for the page returns null instead of an empty Advertisement, so callers must
            // check for it.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Advertisement advertisement = new Advertisement();
            advertisement.advPage = advPage;
            advertisement.advertiseId = cursor.getString(0);
            advertisement.advName = cursor.getString(1);
            advertisement.advImgUrl = cursor.getString(2);
            advertisement.advUrl = cursor.getString(3);
            advertisement.advJumpType = cursor.getString(4);
            advertisement.popupState = cursor.getString(5);
            return advertisement;
        } finally {
            cursor.close();
        }
    }

    public synchronized void insert(Advertisement advertisement) {
        // REPLACE removes any row with the same adv_page before inserting, so insert also works as
        // a save.
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(advertisement), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void update(Advertisement advertisement) {
        // Matches by advPage; when no row exists nothing is written, unlike insert.
        getWritableDatabase().update(TABLE, toValues(advertisement), "adv_page = ?", new String[]{advertisement.advPage});
    }

    public synchronized void delete(String advPage) {
        getWritableDatabase().delete(TABLE, "adv_page = ?", new String[]{advPage});
    }

    private static ContentValues toValues(Advertisement advertisement) {
        ContentValues values = new ContentValues();
        // Includes adv_page, so update rewrites the key with the value it matched on.
        values.put("adv_page", advertisement.advPage);
        values.put("advertise_id", advertisement.advertiseId);
        values.put("adv_name", advertisement.advName);
        values.put("adv_img_url", advertisement.advImgUrl);
        values.put("adv_url", advertisement.advUrl);
        values.put("adv_jump_type", advertisement.advJumpType);
        values.put("popup_state", advertisement.popupState);
        return values;
    }
}
