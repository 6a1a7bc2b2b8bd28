/*
 * Maps the view properties a SpringAnimation2 may animate to the support library's
 * DynamicAnimation properties.
 */
package com.ixdarix.knowchat.utils.anim;

import android.support.animation.DynamicAnimation;

/**
 * 弹簧动画可作用的 View 属性
 */
public enum SpringProperty {

    TRANSLATEX(DynamicAnimation.TRANSLATION_X),
    TRANSLATEY(DynamicAnimation.TRANSLATION_Y),
    SCALEX(DynamicAnimation.SCALE_X),
    SCALEY(DynamicAnimation.SCALE_Y),
    ALPHA(DynamicAnimation.ALPHA);

    /**
     * Package-private, so only classes in this package, such as SpringAnimation2, read it.
     */
    final DynamicAnimation.ViewProperty property;

    SpringProperty(DynamicAnimation.ViewProperty property) {
        this.property = property;
    }
}
