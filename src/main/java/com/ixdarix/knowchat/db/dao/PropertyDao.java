/*
 * Saves analytics property name/value pairs into a dedicated SharedPreferences file, one key per
 * name; saving the same name again overwrites its value.
 */
package com.ixdarix.knowchat.db.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdarix.knowchat.entity.AnalyticsProperty;

/**
 * 统计公共属性的本地记录（名称 → 值）
 */
public class PropertyDao {

    private final SharedPreferences mPrefs;

    private PropertyDao(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("kc_analytics_property", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new object on each call, but every instance writes to the same named preferences
     * file.
     */
    public static PropertyDao getInstance(Context context) {
        return new PropertyDao(context);
    }

    public void save(AnalyticsProperty property) {
        mPrefs.edit().putString(property.name, property.value).apply();
    }
}
