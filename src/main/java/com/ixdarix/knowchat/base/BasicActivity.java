/*
 * Gates entry on login, then builds a single-fragment page. onCreate redirects to the login entry
 * when required; otherwise it inflates the layout, runs initContentView and passes the launch
 * Intent to handleIntent. It then adds createFragment's fragment unless one is already in
 * fl_fragment_container. Touch dispatch is also watched, so a tap away from the focused EditText
 * hides the keyboard and every view registered through attachView.
 */
package com.ixdarix.knowchat.base;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 模板：setContentView(getLayoutResId) 后把 createFragment 的 Fragment 放进 fl_fragment_container，
 * handleIntent 处理启动 Intent；需要登录的页面（isNeedCheckLogin）未登录时转到登录页。
 * 点击输入框以外的地方收起键盘，并隐藏 attachClearIcon/attachView 登记的清除按钮。
 */
public abstract class BasicActivity extends AppCompatActivity {

    /** 登录入口 */
    private static final String LOGIN_ENTRY = "com.ixdarix.knowchat.group.login.main.MainLoginActivity";

    /**
     * Null on a redirected launch and when createFragment returns null.
     */
    protected Fragment mFragment;

    /**
     * Views hidden on an outside tap; they are held for the activity's lifetime and never removed.
     */
    private final List<View> mAttachedViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A login page skips the check even if isNeedCheckLogin is true, so the login screen
        // cannot redirect to itself.
        if (isNeedCheckLogin() && !isLoginPage() && !UserManager.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClassName(this, LOGIN_ENTRY);
            startActivity(intent);
            finish();
            // Returning here skips the layout, initContentView, handleIntent and the fragment,
            // though onDestroy still runs later.
            return;
        }
        setContentView(getLayoutResId());
        initContentView();
        if (getIntent() != null) {
            // handleIntent runs before createFragment, so fields it sets can be used when the
            // fragment is built.
            handleIntent(getIntent());
        }
        // After recreation the fragment manager has already restored the fragment here, so
        // creating another would add a duplicate and createFragment is not called.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (mFragment == null) {
            mFragment = createFragment();
            if (mFragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, mFragment).commit();
            }
        }
    }

    /** 页面布局，须含 fl_fragment_container */
    protected int getLayoutResId() {
        return R.layout.kc_basic_activity;
    }

    /** 布局加载后、放入 Fragment 之前 */
    protected void initContentView() {
    }

    protected abstract Fragment createFragment();

    protected void handleIntent(Intent intent) {
    }

    /** 登录相关页面 */
    protected boolean isLoginPage() {
        return false;
    }

    /** 打开前是否要求已登录 */
    protected boolean isNeedCheckLogin() {
        return true;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    /** 输入框的清除按钮：点击输入框以外时隐藏 */
    public void attachClearIcon(View view) {
        attachView(view);
    }

    public void attachView(View view) {
        // Null and already-registered views are ignored, so each view is stored once.
        if (view != null && !mAttachedViews.contains(view)) {
            mAttachedViews.add(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and every event is still passed to super, so the tap
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            // A tap on a visible attached view, such as a clear icon, counts as inside and keeps
            // the keyboard and icons.
            if (focus instanceof EditText && !isTouchInside(focus, ev) && !isTouchInAttached(ev)) {
                KeyboardUtil.hideKeyboard(focus);
                for (View view : mAttachedViews) {
                    view.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInAttached(MotionEvent ev) {
        for (View view : mAttachedViews) {
            // Hidden views are skipped, so a gone icon's old area does not count as inside.
            if (view.getVisibility() == View.VISIBLE && isTouchInside(view, ev)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isTouchInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both sides use screen coordinates; Rect.contains excludes the right and bottom edges,
        // e.g. a 50x40 view at (100,200) matches raw x 100..149 and y 200..239.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
