/*
 * Lets a signed-in user send written feedback, open the photo album from the customer link, or
 * phone the customer hotline. All four clickable views report to this activity's onClick. That
 * method either posts the text through RequestManager or, for the album and the call, first asks
 * for runtime permissions via PermissionManager when AppSettingsUtils says a check is needed.
 * Permission results come back through onRequestPermissionsResult and reach the methods annotated
 * with the matching request code. Requests are tagged with this activity so onDestroy can cancel
 * them.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.FeedbackRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.AlbumUtils;
import com.ixdarix.knowchat.utils.KeyboardUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;
import com.ixdarix.knowchat.utils.permission.PermissionManager;
import com.ixdarix.knowchat.utils.permission.annotation.PermissionDenied;
import com.ixdarix.knowchat.utils.permission.annotation.PermissionGranted;
import com.ixdarix.knowchat.utils.permission.annotation.PermissionNeverAskAgain;
import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 意见反馈 Activity
 */
public class FeedbackActivity extends BaseActivity {
	private LinearLayout statusBar;
	private EditText feedbackContent;
	private Button submitButton;
	/**
	 * Loading overlay; submitFeedback makes it visible, and no code in this class hides it again.
	 */
	FrameLayout progressRing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_setup_feedback_activity);
		initViews();
	}

	/**
	 * Registers this activity as the click listener of all four clickable views, so onClick needs
	 * a case for each of their ids.
	 */
	private void initViews() {
		statusBar = findViewById(R.id.statusbar);
		StatusBarUtil.setStatusBar(this, statusBar, "black");
		ImageView backButton =  findViewById(R.id.ivCommonBack);
		feedbackContent =  findViewById(R.id.etFeedbackContent);
		submitButton =  findViewById(R.id.btnFeedbackSubmit);
		TextView customerLink = (TextView) findViewById(R.id.tvFeedbackLinkCustomer);
		TextView tv_tel = findViewById(R.id.tvFeedbackTel);
		tv_tel.setOnClickListener(this);
		progressRing =  findViewById(R.id.progressRing);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		customerLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivCommonBack:
				onBackPressed();
				break;
			case R.id.btnFeedbackSubmit:
				String content = feedbackContent.getText().toString();
				// Empty text shows a toast and breaks out of the switch. No request is sent and
				// the keyboard stays open.
				if (StringUtils.isEmpty(content)){
					ToastUtils.show(this, R.string.kc_feedback_content_null);
					break;
				}
				// The keyboard is hidden before submitFeedback shows the progress overlay.
				KeyboardUtil.hideKeyboard(feedbackContent);
				submitFeedback(content);
				break;
			case R.id.tvFeedbackLinkCustomer:
				// With no runtime check needed, the album opens at once; otherwise it opens only
				// from onStoragePermissionGranted.
				if ( AppSettingsUtils.isPermissionNeeded() ) {
					requestStoragePermission();
				} else {
					AlbumUtils.open( this );
				}

				break;
				case R.id.tvFeedbackTel:
					// The hotline tap only asks for confirmation; dialing starts from the positive
					// button, through callCustomerService.
					CommonDialog commonDialog = new CommonDialog(this).builder();
					commonDialog.setMessage((CharSequence) "是否确定拨打客服热线?");
					commonDialog.setNegativeButton(null , null);
					commonDialog.setPositiveButton("确定拨打", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							callCustomerService();
						}
					});
					commonDialog.show();

					break;

		}
	}

	/**
	 * 提交意见反馈
	 * @param content 反馈内容
	 */
	private void submitFeedback(String content) {
		// Shown before the request is queued, so the overlay covers the whole time the submission
		// is pending.
		progressRing.setVisibility(View.VISIBLE);
		// Builds the feedback from the current user id and the typed text; both the URL and the
		// body come from this object.
		FeedbackRequest feedbackRequest = new FeedbackRequest(UserManager.getUserId(),content);
		SessionConfigRequest request = new SessionConfigRequest(1,
				feedbackRequest.getUrl(), new FeedbackResponseListener(this), new FeedbackErrorListener(this), null );
		request.setBody(feedbackRequest.getBody());
		// Tagging the request with this activity lets onDestroy cancel it with the same tag.
		RequestManager.getInstance().add(request, this);
	}

	/**
	 * Called from the confirmation dialog's button. When a runtime check is needed it dials only
	 * after CALL_PHONE is granted, in onCallPermissionGranted.
	 */
	final void callCustomerService() {
		if ( AppSettingsUtils.isPermissionNeeded() ) {
			requestCallPermission();
		} else {
			// ACTION_CALL places the call directly instead of opening the dialer, so it depends on
			// the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL , Uri.parse("tel:"+ "4001234567")));
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void requestCallPermission() {
		PermissionManager.with( this ).requestCode( CALL_PERMISSION_REQUEST ).permissions( Manifest.permission.CALL_PHONE ).request();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Passes every result, together with this activity, to PermissionManager, so it can reach
		// the handlers annotated with the same request code. Without this call none of those
		// handlers would run.
		PermissionManager.onRequestPermissionsResult( this, requestCode, permissions, grantResults );
	}

	@PermissionGranted(requestCode = CALL_PERMISSION_REQUEST )
	public void onCallPermissionGranted() {
		// Same intent as the direct path in callCustomerService; the number must be kept the same
		// in both places.
		startActivity( new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + "4001234567" ) ) );
	}

	@PermissionDenied(requestCode = CALL_PERMISSION_REQUEST )
	public void onCallPermissionDenied() {
		// On a plain denial, shows a non-cancelable dialog whose only button, labelled with the
		// settings text, goes to FeedbackBackClickListener.
		CommonDialog promptDialog = new CommonDialog( this ).builder();
		promptDialog.setMessage( (CharSequence ) "无法获取拨打电话权限" );
		promptDialog.setPositiveButton( getString( R.string.kc_goto_set ), new FeedbackBackClickListener( this ) );
		promptDialog.setCancelable(false);
		promptDialog.show();
	}

	@PermissionNeverAskAgain(requestCode = CALL_PERMISSION_REQUEST )
	public void onCallPermissionNeverAskAgain() {
		// Same message and button text as the denial case, but here the button is handled by
		// FeedbackCloseClickListener.
		CommonDialog promptDialog = new CommonDialog( this ).builder();
		promptDialog.setMessage( (CharSequence ) "无法获取拨打电话权限" );
		promptDialog.setPositiveButton( getString( R.string.kc_goto_set ), new FeedbackCloseClickListener( this ) );
		promptDialog.setCancelable(false);
		promptDialog.show();
	}

	@TargetApi( Build.VERSION_CODES.M )
	private void requestStoragePermission() {
		PermissionManager.with( this ).requestCode( STORAGE_PERMISSION_REQUEST )
				.permissions( Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE )
				.request();
	}

	@PermissionGranted(requestCode = STORAGE_PERMISSION_REQUEST )
	public void onStoragePermissionGranted() {
		AlbumUtils.open( this );
	}

	@PermissionDenied(requestCode = STORAGE_PERMISSION_REQUEST )
	public void onStoragePermissionDenied() {
		// Only a toast is shown; tapping the customer link again asks for permission again.
		ToastUtils.show(this,R.string.kc_fail_request_permission);
	}

	@PermissionNeverAskAgain(requestCode = STORAGE_PERMISSION_REQUEST )
	public void onStoragePermissionNeverAskAgain() {
		// When the system will no longer prompt, AppSettingsUtils shows the storage explanation
		// dialog, with one listener for its buttons and one for the dialog.
		AppSettingsUtils.showPermissionDialog( this, getString( R.string.kc_storage_permission_tips ),
				new FeedbackDialogClickListener( this ), new FeedbackPermissionDialogListener( this ) );
	}

	@Override
	protected void onDestroy() {
		// Cancels any request still tagged with this activity before the base class tears the
		// activity down.
		RequestManager.getInstance().cancel(this);
		super.onDestroy();
	}

	/**
	 * These codes tie each request() call to its annotated handlers. The two values must differ,
	 * or call and storage results would reach the wrong methods.
	 */
	private static final int CALL_PERMISSION_REQUEST = 257;
	private static final int STORAGE_PERMISSION_REQUEST = 258;



}
