/*
 * Single-method callback; CallFailStartClickListener calls it only when it is non-null.
 */
package com.ixdarix.knowchat.common.callback;

/**
 * 通话失败弹框中选择继续拨打时回调
 */
public interface CallStartListener {

    void onCallStart();
}
