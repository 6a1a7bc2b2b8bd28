// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions):
// asks Android for runtime permissions (checkSelfPermission, then requestPermissions through a
// headless support fragment) and emits the answer as an RxJava 2 Observable<Boolean>: true only
// when every requested permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Offers only request and isGranted, while the library also has requestEach, ensure, isRevoked and
 * shouldShowRequestPermissionRationale, and some of those emit Permission objects.
 */
public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentManager mFragmentManager;
    private final FragmentActivity mActivity;
    private final Fragment mHostFragment;
    private RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mHostFragment = null;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragmentManager = fragment.getChildFragmentManager();
        mHostFragment = fragment;
    }

    private FragmentActivity getActivity() {
        return mActivity != null ? mActivity : mHostFragment.getActivity();
    }

    /** 取得（或添加）用来申请权限的无界面 fragment */
    private RxPermissionsFragment getRxPermissionsFragment() {
        if (mRxPermissionsFragment == null) {
            Fragment existing = mFragmentManager.findFragmentByTag(TAG);
            if (existing instanceof RxPermissionsFragment) {
                mRxPermissionsFragment = (RxPermissionsFragment) existing;
            } else {
                mRxPermissionsFragment = new RxPermissionsFragment();
                mFragmentManager.beginTransaction().add(mRxPermissionsFragment, TAG).commitNowAllowingStateLoss();
            }
        }
        return mRxPermissionsFragment;
    }

    /**
     * 申请权限，全部授予时发出 true，否则发出 false。
     * 订阅时才去询问。
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                return requestImplementation(permissions)
                        .buffer(permissions.length)
                        .flatMap(new Function<List<Boolean>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(List<Boolean> results) {
                                if (results.isEmpty()) {
                                    return Observable.empty();
                                }
                                for (Boolean granted : results) {
                                    if (!granted) {
                                        return Observable.just(false);
                                    }
                                }
                                return Observable.just(true);
                            }
                        });
            }
        });
    }

    private Observable<Boolean> requestImplementation(String... permissions) {
        List<Observable<Boolean>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(true));
                continue;
            }
            // Unlike the library, a permission that device policy has revoked is not answered
            // false at once here; it is requested like any other.
            if (fragment == null) {
                fragment = getRxPermissionsFragment();
            }
            PublishSubject<Boolean> subject = fragment.getSubjectByPermission(permission);
            if (subject == null) {
                subject = PublishSubject.create();
                fragment.setSubjectForPermission(permission, subject);
                unrequested.add(permission);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[unrequested.size()]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    public boolean isGranted(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        FragmentActivity activity = getActivity();
        return activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
