package com.ixdarix.knowchat.gesture;

import android.view.GestureDetector;

/**
 * 底部菜单的手势监听；onDown 返回 false，点击仍交给 View 自己处理，双击由 OnDoubleTapListener 收到
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
}
