/*
 * Immutable upload request: the constructor fixes the local file path, member ID and clip type,
 * and no field can change afterwards.
 */
package com.ixdarix.knowchat.entity;

/**
 * 文件上传请求：本地文件、会员号、文件用途（"CertificationClip" 认证照片、"SoundClip" 声音）
 */
public class UploadPicRequest {

    public final String filePath;
    public final String memberId;
    public final String clipType;

    public UploadPicRequest(String filePath, String memberId, String clipType) {
        this.filePath = filePath;
        this.memberId = memberId;
        this.clipType = clipType;
    }
}
