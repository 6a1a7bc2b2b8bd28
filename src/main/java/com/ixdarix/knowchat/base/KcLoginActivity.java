/*
 * Opts out of the login gate in BasicActivity; either override alone would already skip the
 * redirect.
 */
package com.ixdarix.knowchat.base;

/**
 * 登录流程的页面：不要求已登录
 */
public abstract class KcLoginActivity extends BasicActivity {

    @Override
    protected boolean isLoginPage() {
        return true;
    }

    @Override
    protected boolean isNeedCheckLogin() {
        return false;
    }
}
