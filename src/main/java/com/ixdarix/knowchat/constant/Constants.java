/*
 * Lookup tables from the level codes "1" to "5" to five level drawables, filled once in a static
 * block. HONOR_LEVEL_ICONS is the same map object as ROLE_LEVEL_ICONS, so a change to one shows in
 * the other.
 */
package com.ixdarix.knowchat.constant;

import com.ixdarix.knowchat.R;

import java.util.HashMap;

/**
 * 公共常量：等级编号对应的图标
 */
public class Constants {

    /** 联系人等级（gradeCode）图标 */
    public static final HashMap<String, Integer> GRADE_ICONS = new HashMap<>();

    /** 会员荣耀等级（roleLevel）图标 */
    public static final HashMap<String, Integer> ROLE_LEVEL_ICONS = new HashMap<>();

    /** 个人主页荣耀等级图标，与 ROLE_LEVEL_ICONS 相同 */
    public static final HashMap<String, Integer> HONOR_LEVEL_ICONS = ROLE_LEVEL_ICONS;

    static {
        int[] icons = {R.drawable.kc_ic_level_1, R.drawable.kc_ic_level_2, R.drawable.kc_ic_level_3,
                R.drawable.kc_ic_level_4, R.drawable.kc_ic_level_5};
        for (int i = 0; i < icons.length; i++) {
            // Keys are 1-based strings: index 0 stores "1" for kc_ic_level_1 and index 4 stores
            // "5" for kc_ic_level_5. Looking up any other code, e.g. "0" or "6", returns null.
            GRADE_ICONS.put(String.valueOf(i + 1), icons[i]);
            ROLE_LEVEL_ICONS.put(String.valueOf(i + 1), icons[i]);
        }
    }
}
