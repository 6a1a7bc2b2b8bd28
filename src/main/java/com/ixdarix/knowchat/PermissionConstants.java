/*
 * Holds permission names formed by appending a suffix to the app's package id.
 */
package com.ixdarix.knowchat;

public final class PermissionConstants {
    /**
     * 推送权限
     */
    public static final class PushPermissions {
        /**
         * The concatenation of literals is folded into one constant at compile time.
         */
        public static final String RECEIVE_MSG_PERMISSION = "com.ixdarix.kcfriends" + ".permission.RECEIVE_MSG";
        // 小米推送权限
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.ixdarix.kcfriends" + ".permission.MIPUSH_RECEIVE";
    }
}
