/*
 * Lets the user pick video quality 3 or 4, kept in preferences under VIDEO_QUALITY with 3 as the
 * default. onCreate binds the views, reads the stored value and shows the check mark for it. The
 * two option clicks move the mark and set selectedQuality, and only the confirm click writes it
 * back and closes the screen. The back button closes without saving.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * 视频连接质量设置
 */
public class VideoQualitySetActivity extends BaseActivity {

	private ImageView ivHighQuality;
	private ImageView ivXHighQuality;
	private TextView tvQualityTips;

	/**
	 * Stays at -1 until onCreate copies the stored value in. Confirm saves only when the value is
	 * positive.
	 */
	private int selectedQuality = -1;

    private LinearLayout statusBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_quality_set_activity);
		this.initViews();
		int quality = PreferenceStore.getInt(PrefKeys.VIDEO_QUALITY, 3);
		// A stored value other than 3 or 4 leaves both marks as the layout defines them, yet it
		// still becomes selectedQuality and is saved again on confirm.
		if (quality == 3) {
			ivHighQuality.setVisibility(View.VISIBLE);
			ivXHighQuality.setVisibility(View.GONE);
		} else if (quality == 4) {
			ivHighQuality.setVisibility(View.GONE);
			ivXHighQuality.setVisibility(View.VISIBLE);
			// The tip text shows only alongside option 4, and selecting 3 hides it again.
			tvQualityTips.setVisibility(View.VISIBLE);
		}
		selectedQuality = quality;
	}

	private void initViews(){
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBar(this, statusBar, "black");
        // The activity itself handles clicks for back, confirm and both options, all routed
        // through onClick by view id.
        this.findViewById(R.id.ivCommonBack).setOnClickListener(this);
        this.findViewById(R.id.tvVideoQualityConfirm).setOnClickListener(this);
        this.findViewById(R.id.tvVideoQualityHigh).setOnClickListener(this);
		ivHighQuality = (ImageView)this.findViewById(R.id.ivVideoQualityHigh);
		this.findViewById(R.id.tvVideoQualityXHigh).setOnClickListener(this);
		ivXHighQuality = (ImageView)this.findViewById(R.id.ivVideoQualityXHigh);
		tvQualityTips = (TextView) this.findViewById(R.id.tvVideoQualityTips);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivCommonBack:
				VideoQualitySetActivity.this.finish();
				break;
			case R.id.tvVideoQualityHigh:
				tvQualityTips.setVisibility(View.GONE);
				this.selectedQuality = 3;
				ivHighQuality.setVisibility(View.VISIBLE);
				ivXHighQuality.setVisibility(View.GONE);
				break;
			case R.id.tvVideoQualityXHigh:
				tvQualityTips.setVisibility(View.VISIBLE);
				this.selectedQuality = 4;
				ivHighQuality.setVisibility(View.GONE);
				ivXHighQuality.setVisibility(View.VISIBLE);
				break;
			case R.id.tvVideoQualityConfirm:
				if (selectedQuality > 0) {
					PreferenceStore.putInt(PrefKeys.VIDEO_QUALITY, selectedQuality);
					VideoQualitySetActivity.this.finish();
				}
				break;
		}
		// Every click is tracked, including any whose id matches no case.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
