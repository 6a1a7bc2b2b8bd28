/*
 * Callbacks that SpringAnimation2 fires around a run.
 */
package com.ixdarix.knowchat.utils.anim;

/**
 * 弹簧动画开始/结束监听
 */
public interface SpringAnimListener {

    void onStart();

    void onEnd();
}
