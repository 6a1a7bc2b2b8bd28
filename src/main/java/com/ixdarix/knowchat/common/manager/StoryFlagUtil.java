/*
 * Only the exact flag "Hide" hides a story; null or any other value does not.
 */
package com.ixdarix.knowchat.common.manager;

/**
 * 私密故事显示标识
 */
public class StoryFlagUtil {

    /**
     * 隐藏的私密故事不在主页上轮播
     */
    public static boolean isStoryHidden(String storyFlag) {
        return "Hide".equals(storyFlag);
    }
}
