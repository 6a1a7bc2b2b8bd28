/*
 * Marks a public no-argument activity method that PermissionManager calls reflectively when every
 * permission in a request with the same requestCode is granted.
 */
package com.ixdarix.knowchat.utils.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注的无参方法在权限全部授予时调用（见 PermissionManager）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionGranted {
    int requestCode();
}
