/*
 * Recommend-page fragment built on ProvideBaseFragment that adds an invite-reward button. The
 * button is visible only for unverified users, opens InviteRewardActivity on click, and is hidden
 * when any EventMessage arrives on the main thread. The fragment stays registered with the default
 * EventBus from onCreate until onDestroy.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.event.EventMessage;
import com.ixdarix.knowchat.group.invite.InviteRewardActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//热门推荐片段
public class ProvideRecomendFragment extends ProvideBaseFragment implements View.OnClickListener {
    public static ProvideRecomendFragment getInstance(int provideType) {
        ProvideRecomendFragment fragment = new ProvideRecomendFragment();
        Bundle bundle = new Bundle();
        // putSerializable stores the boxed Integer, which the base onCreate reads back with
        // getInt.
        bundle.putSerializable(PROVIDE_TYPE, provideType);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, matching the unregister call there.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isVerified = UserManager.isVerified();
        ivProvideInviteReward.setVisibility(isVerified ? View.GONE : View.VISIBLE);
        ivProvideInviteReward.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivProvideInviteReward) {
            Intent rewardIntent = new Intent(getActivity(), InviteRewardActivity.class);
            startActivity(rewardIntent);
        }
        // Tracking runs for every click, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage event) {
        // The event's contents are not read: any EventMessage hides the button.
        if (ivProvideInviteReward.getVisibility() == View.VISIBLE) {
            ivProvideInviteReward.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
