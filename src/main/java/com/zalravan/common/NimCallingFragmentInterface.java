/*
 * Callbacks that the call fragments and menu listeners invoke on their host activity;
 * NimDialerActivity implements all six.
 */
package com.zalravan.common;

import com.zalravan.beauty.BeautyParams;

/**
 * 通话页面的宿主（拨号页）要实现的接口
 */
public interface NimCallingFragmentInterface {

    /** 返回当前美颜参数，为空时不显示美颜弹窗 */
    BeautyParams onShowBeauty();

    void onShowTips();

    void onToggleSpeaker(boolean speakerOn);

    void onToggleMicro(boolean mute);

    /** 举报这次通话 */
    void onReport();

    /** 确认挂断 */
    void onHangUp();
}
