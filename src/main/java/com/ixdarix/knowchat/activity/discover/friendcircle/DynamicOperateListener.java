package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.entity.Dynamic;

/**
 * 动态操作监听：子类覆盖关心的操作
 */
public class DynamicOperateListener {

    /**
     * 动态发布完成
     */
    public void dynamicReleaseResult(Dynamic dynamic) {
    }
}
