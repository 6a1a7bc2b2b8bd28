/*
 * Parses the video chat charge interval config reply by handing a new instance of this type to the
 * inherited parse(xml, target).
 */
package com.ixdarix.knowchat.network.topack;

/**
 * 视频聊天收费区间配置查询应答，内容见 BasicIntervalToPack
 */
public class VideoPaidChargeIntervalConfigQueryToPack extends BasicIntervalToPack {

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static VideoPaidChargeIntervalConfigQueryToPack parse(String xml) {
        return parse(xml, new VideoPaidChargeIntervalConfigQueryToPack());
    }
}
