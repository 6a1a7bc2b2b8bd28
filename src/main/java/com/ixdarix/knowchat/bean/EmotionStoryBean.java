/*
 * Serializable holder of a story name and flag with plain getters and setters.
 */
package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * 私密故事（情感状态）：故事名、显示标识（Hide 为隐藏）
 */
public class EmotionStoryBean implements Serializable {

    private String storyName;
    /**
     * Kept as raw text and null until set, so callers compare it as a string.
     */
    private String storyFlag;

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getStoryFlag() {
        return storyFlag;
    }

    public void setStoryFlag(String storyFlag) {
        this.storyFlag = storyFlag;
    }
}
