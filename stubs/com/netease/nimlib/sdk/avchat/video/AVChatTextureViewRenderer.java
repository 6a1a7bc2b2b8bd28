// Stand-in for NetEase AVChat SDK (com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer):
// the view a call's video is drawn into; nothing is drawn here.
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.view.TextureView;

public class AVChatTextureViewRenderer extends TextureView {

    public AVChatTextureViewRenderer(Context context) {
        super(context);
    }
}
