/*
 * Key strings for PreferenceStore, grouped by feature. Several constants are aliases holding the
 * very same string, so code that writes under one name and reads under another hits one stored
 * entry. Changing a value therefore affects every alias at once, and it also orphans data already
 * saved under the old string.
 */
package com.ixdarix.knowchat.constant;

/**
 * PreferenceStore 的键名。
 * 同一个值在不同地方用了不同的名字写入和读取，这些名字指向同一个键。
 */
public class PrefKeys {

    // 登录用户（UserManager 读写）
    public static final String MEMBER_ID = "member_id";
    public static final String SESSION_KEY = "session_key";
    public static final String CHECK_CODE = "check_code";
    public static final String GENDER = "gender";
    /**
     * USER_GENDER and KEY_GENDER are the same entry as GENDER, not separate settings.
     */
    public static final String USER_GENDER = GENDER;
    public static final String KEY_GENDER = GENDER;
    public static final String NICK_NAME = "nick_name";
    /**
     * Aliases of NICK_NAME and USER_ICON; a write under either name replaces the value read under
     * the other.
     */
    public static final String USER_NICKNAME = NICK_NAME;
    public static final String USER_ICON = "user_icon";
    public static final String KEY_USER_ICON = USER_ICON;
    public static final String VIP_STATUS = "vip_status";
    public static final String USER_DEAL_CHECKED = "user_deal_checked";
    public static final String RECORD_GUIDE_TIME = "record_guide_time";
    public static final String TASK_REWARD = "task_reward";
    public static final String VERIFIED = "verified";
    public static final String VIDEO_AUTHORIZED = "video_authorized";
    public static final String HIDE_VIDEO = "hide_video";
    public static final String HIDE_VOICE = "hide_voice";

    // 登录页记住的账号
    public static final String PHONE_NUM = "phone_num";
    public static final String PASSWORD = "password";
    public static final String REMEMBER_PASSWORD = "remember_password";

    // 城市
    public static final String CITY_CODE = "city_code";
    public static final String CITY_LIST = "city_list";
    public static final String USER_REGION_CODE = "user_region_code";

    // 首页
    public static final String SUBJECT_BROWSE_STATE = "subject_browse_state";
    public static final String SUBJECT_NUM = "subject_num";
    public static final String FREE_TIME_INFO = "free_time_info";
    public static final String FREE_TIME_RECORD = "free_time_record";
    public static final String RECALL_CHECK_RECORD = "recall_check_record";
    public static final String RECORD_DATE = "record_date";
    /**
     * Shares its entry with RECORD_DATE, so saving one overwrites the other.
     */
    public static final String MISSED_CALL_DATE = RECORD_DATE;

    // 视频
    public static final String VIDEO_UPLOAD_ENABLED = "video_upload_enabled";
    public static final String VIDEO_QUALITY = "video_quality";

    // 设置：一键隐身（读写同一个键）
    public static final String KEY_HIDE = "key_hide";
    /**
     * Alias of KEY_HIDE; the hide switch is read and written under one key whichever name is used.
     */
    public static final String HIDE_KEY = KEY_HIDE;

    // 设置：接听开关提示是否已显示过（开启 = CHARGE_*，关闭 = FREE_*）
    public static final String CHARGE_AUDIO = "audio_open_tip_shown";
    /**
     * Each tip flag has two names: CHARGE_AUDIO and AUDIO_OPEN_TIP_SHOWN are one stored flag, and
     * the same holds for the audio-close and both video pairs below.
     */
    public static final String AUDIO_OPEN_TIP_SHOWN = CHARGE_AUDIO;
    public static final String FREE_AUDIO = "audio_close_tip_shown";
    public static final String AUDIO_CLOSE_TIP_SHOWN = FREE_AUDIO;
    public static final String CHARGE_VIDEO = "video_open_tip_shown";
    public static final String VIDEO_OPEN_TIP_SHOWN = CHARGE_VIDEO;
    public static final String FREE_VIDEO = "video_close_tip_shown";
    public static final String VIDEO_CLOSE_TIP_SHOWN = FREE_VIDEO;

    // 充值：是否充值过（前缀为会员号）
    public static final String KEY_HAS_RECHARGED = "_has_recharged";
}
