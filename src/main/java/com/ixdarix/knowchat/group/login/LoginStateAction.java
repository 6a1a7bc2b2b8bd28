/*
 * Parcelable result object that carries a state code, plus an optional message, URL and Bundle,
 * from one login screen to another. fromError maps a network error to one of these states. Callers
 * such as ReplaceDeviceResponseCallback set state 3 with a Bundle themselves. The Parcel
 * constructor and writeToParcel must stay field-for-field in step.
 */
package com.ixdarix.knowchat.group.login;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdarix.knowchat.common.manager.DeviceManager;
import com.ixdarix.knowchat.network.NetworkError;

/**
 * 登录结果动作：由登录页面（或替换设备页面）交给密码登录页面处理
 * 状态：1 Toast 提示，2 对话框提示，3 完善信息，4 打开网页，5 守护提示，6 替换设备，8 密码错误，9 服务端找回密码提示
 */
public class LoginStateAction implements Parcelable {

    /**
     * One of the state codes listed above; it is 0 until setState is called.
     */
    private int mState;
    private String mMessage;
    private String mUrl;
    private Bundle mBundle;

    public LoginStateAction() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing only one side
     * corrupts every later field.
     */
    protected LoginStateAction(Parcel in) {
        mState = in.readInt();
        mMessage = in.readString();
        mUrl = in.readString();
        // The class's own loader is used to restore the Bundle's values.
        mBundle = in.readBundle(getClass().getClassLoader());
    }

    /**
     * 登录错误对应的动作（与密码登录页的处理一致）
     */
    public static LoginStateAction fromError(NetworkError error) {
        LoginStateAction action = new LoginStateAction();
        action.setMessage(error.getMessage());
        if (DeviceManager.isErrorAlert(error)) {
            action.setState(2);
        } else if (DeviceManager.isPasswordError(error)) {
            action.setState(8);
            action.setMessage("密码错误，是否忘记密码？");
        } else if (DeviceManager.isPasswordErrorRetry(error)) {
            action.setState(9);
        } else if (DeviceManager.isWebPageError(error)) {
            action.setState(4);
            action.setUrl(error.getUrl());
        } else if (DeviceManager.isGuardError(error)) {
            action.setState(5);
        } else {
            action.setState(1);
        }
        return action;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mState);
        dest.writeString(mMessage);
        dest.writeString(mUrl);
        dest.writeBundle(mBundle);
    }

    /**
     * Required by Parcelable so an Intent can rebuild the action, e.g. ReplaceDeviceActivity's
     * result extra.
     */
    public static final Creator<LoginStateAction> CREATOR = new Creator<LoginStateAction>() {
        @Override
        public LoginStateAction createFromParcel(Parcel in) {
            return new LoginStateAction(in);
        }

        @Override
        public LoginStateAction[] newArray(int size) {
            return new LoginStateAction[size];
        }
    };
}
