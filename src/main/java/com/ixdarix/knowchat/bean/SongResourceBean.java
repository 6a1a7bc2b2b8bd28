/*
 * Serializable card data for one song, with four plain string fields and matching getters and
 * setters; all start null.
 */
package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * 录音用的歌曲卡片：资源ID、歌名、歌手、歌词（"##" 为换行）
 */
public class SongResourceBean implements Serializable {

    private String resourceID;
    private String resourceName;
    private String resourceUser;
    /**
     * Stored as received: the "##" markers are not replaced here, so line conversion is left to
     * whoever displays the text.
     */
    private String resourceContent;

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceUser() {
        return resourceUser;
    }

    public void setResourceUser(String resourceUser) {
        this.resourceUser = resourceUser;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    public void setResourceContent(String resourceContent) {
        this.resourceContent = resourceContent;
    }
}
