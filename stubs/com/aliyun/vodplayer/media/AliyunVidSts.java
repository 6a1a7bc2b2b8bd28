// Stand-in for Aliyun VOD player SDK (com.aliyun.vodplayer.media.AliyunVidSts): a video id with the
// STS credentials to play it.
package com.aliyun.vodplayer.media;

public class AliyunVidSts {

    private String mVid;
    private String mAcId;
    private String mAkSceret;
    private String mSecurityToken;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getAcId() {
        return mAcId;
    }

    public void setAcId(String acId) {
        mAcId = acId;
    }

    public String getAkSceret() {
        return mAkSceret;
    }

    public void setAkSceret(String akSceret) {
        mAkSceret = akSceret;
    }

    public String getSecurityToken() {
        return mSecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
    }
}
