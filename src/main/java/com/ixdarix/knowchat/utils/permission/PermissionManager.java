/*
 * Requests runtime permissions with a fluent builder and hands the outcome to annotated methods on
 * the activity. with(activity) starts the chain; requestCode and permissions fill in the state
 * that request() reads. The host activity must forward its onRequestPermissionsResult to the
 * static method here, which picks one of three outcomes. Dispatch then finds the activity's public
 * methods carrying the matching annotation and request code, and calls them reflectively without
 * arguments.
 */
package com.ixdarix.knowchat.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixdarix.knowchat.utils.permission.annotation.PermissionDenied;
import com.ixdarix.knowchat.utils.permission.annotation.PermissionGranted;
import com.ixdarix.knowchat.utils.permission.annotation.PermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：PermissionManager.with(activity).requestCode(code).permissions(...).request()，
 * 结果由 onRequestPermissionsResult 分发到 activity 中标注了
 * {@link PermissionGranted} / {@link PermissionDenied} / {@link PermissionNeverAskAgain} 且 requestCode 相同的方法
 */
public class PermissionManager {

    private final Activity mActivity;
    private int mRequestCode;
    /**
     * Starts empty, so request() with no permissions set goes straight to the granted methods.
     */
    private String[] mPermissions = new String[0];

    private PermissionManager(Activity activity) {
        mActivity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    /**
     * Defaults to 0 if never set, and annotated methods must use the same code.
     */
    public PermissionManager requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * Keeps the caller's varargs array as given, without copying it.
     */
    public PermissionManager permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * 已全部授予（或系统低于 6.0）时直接回调授予的方法，否则向系统申请
     */
    public void request() {
        // Only permissions not yet granted are asked for, so already-granted ones do not prompt
        // again.
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || missing.isEmpty()) {
            // Runs synchronously on the caller's thread, with no round trip through the system.
            invoke(mActivity, PermissionGranted.class, mRequestCode);
            return;
        }
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), mRequestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean neverAsk = false;
        // An empty result array, for example when the request was interrupted, counts as denied.
        boolean denied = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // After a denial, a false rationale flag means the system will not show the prompt
                // again, which is treated as "never ask again".
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        // NeverAskAgain takes precedence over Denied: one denied-for-good permission among several
        // gives NeverAskAgain, even if others got a plain denial.
        if (!denied) {
            invoke(activity, PermissionGranted.class, requestCode);
        } else if (neverAsk) {
            invoke(activity, PermissionNeverAskAgain.class, requestCode);
        } else {
            invoke(activity, PermissionDenied.class, requestCode);
        }
    }

    /**
     * getMethods lists only public methods, inherited ones included, so private or protected
     * handlers are never called; every matching method is invoked, in no guaranteed order.
     */
    private static void invoke(Object target, Class<? extends Annotation> type, int requestCode) {
        for (Method method : target.getClass().getMethods()) {
            Annotation annotation = method.getAnnotation(type);
            // requestCode is matched through the annotation, so this is the only filter, and
            // results for other request codes find no methods.
            if (annotation == null || codeOf(annotation) != requestCode) {
                continue;
            }
            try {
                // Called with no arguments, so an annotated method that takes parameters makes
                // invoke throw.
                method.invoke(target);
            } catch (Exception e) {
                // Reflection failures, and exceptions thrown inside the handler, are rethrown
                // unchecked and are not swallowed.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Called only with the three permission annotation types, so anything that is neither Granted
     * nor Denied is cast to NeverAskAgain.
     */
    private static int codeOf(Annotation annotation) {
        if (annotation instanceof PermissionGranted) {
            return ((PermissionGranted) annotation).requestCode();
        } else if (annotation instanceof PermissionDenied) {
            return ((PermissionDenied) annotation).requestCode();
        }
        return ((PermissionNeverAskAgain) annotation).requestCode();
    }
}
