/*
 * Shows and changes the key-hide setting with a slide switch. The switch starts from the saved
 * HIDE_KEY preference, and later changes go to KeyHideSwitchListener. submitKeyHide posts the
 * chosen state for the current user through RequestManager, tagged with this activity so onDestroy
 * can cancel it. showUpgradeDialog offers a VIP upgrade through KeyHideVipClickListener.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.KeyHideRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialog;
import com.ixdarix.knowchat.view.SlideSwitch;

/**
 * 按键隐藏 Activity
 */
public class KeyHideActivity extends BaseActivity {
	private LinearLayout statusBar;
	SlideSwitch keyHideSwitch;
	FrameLayout progressRing;
	int hideState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_setup_keyhide_activity);
		initViews();
	}

	private void initViews() {
		statusBar =  findViewById(R.id.statusbar);
		StatusBarUtil.setStatusBar(this, statusBar,"black");
		ImageView backButton =  findViewById(R.id.ivCommonBack);
		keyHideSwitch =  findViewById(R.id.slideSwitchKeyHide);
		//默认未开启
		String hide = PreferenceStore.getString(PrefKeys.HIDE_KEY);
		// Only the exact stored value "Hide" turns the switch on; a missing value or any other
		// text leaves it off.
		if(StringUtils.equals(hide,"Hide")){
			keyHideSwitch.turnOn();
		}else {
			keyHideSwitch.turnOff();
		}

		backButton.setOnClickListener(this);
		// The listener is attached only after the switch has been set from the preference.
		keyHideSwitch.setSwitchChangeListener(new KeyHideSwitchListener(this));
		progressRing =  findViewById(R.id.fmProgressRing);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivCommonBack:
				onBackPressed();
				break;
		}
	}

	/**
	 * 提交按键隐藏设置
	 * @param state 隐藏状态
	 */
	final void submitKeyHide(String state) {
		// The overlay is shown before the request is queued.
		progressRing.setVisibility(View.VISIBLE);
		KeyHideRequest keyHideRequest = new KeyHideRequest();
		// The body pairs the current user id with the requested state string.
		keyHideRequest.userId = UserManager.getUserId();
		keyHideRequest.hideState = state;
		SessionConfigRequest request = new SessionConfigRequest(1,
				keyHideRequest.getUrl(), new KeyHideResponseListener(this,state), new KeyHideErrorListener(this), null );
		request.setBody( keyHideRequest.getBody() );
		RequestManager.getInstance().add( request, this );
	}

	/**
	 * 显示升级VIP提示框
	 * @param content 提示内容
	 */
	final void showUpgradeDialog(String content) {
		// The dialog is non-cancelable, so the user must use one of its buttons. The negative
		// button is given null text and a null listener.
		CommonDialog dialog = new CommonDialog( KeyHideActivity.this ).builder();
		dialog.setMessage( content );
		dialog.setNegativeButton( null, null );
		dialog.setPositiveButton( "升级VIP", new KeyHideVipClickListener( this ) );
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		// Drops any key-hide request still tagged with this activity before the base class's
		// onDestroy runs.
		RequestManager.getInstance().cancel( this );
		super.onDestroy();
	}
}
