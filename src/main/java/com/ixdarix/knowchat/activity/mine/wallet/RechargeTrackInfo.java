/*
 * Immutable pair of page and source that RechargeDialog passes to StatisticsManager.track.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

/** 充值来源（统计用）：页面、方式 */
public class RechargeTrackInfo {

    public final String page;
    public final String source;

    public RechargeTrackInfo(String page, String source) {
        this.page = page;
        this.source = source;
    }
}
