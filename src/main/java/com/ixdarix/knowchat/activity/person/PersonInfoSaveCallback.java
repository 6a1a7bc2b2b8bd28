/*
 * Receives the result of saving a nickname from PersonInfoEditActivity. On success it updates the
 * local nickname, broadcasts the profile update, shows a toast and finishes the activity. On error
 * it shows the error's message.
 */
package com.ixdarix.knowchat.activity.person;

import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.network.NetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PerfectInfoModifyToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 编辑资料保存结果：成功后记下新昵称、通知自己的主页并关闭（我的页面回到前台时重新查询）
 */
class PersonInfoSaveCallback extends NetworkCallback<PerfectInfoModifyToPack> {

    final PersonInfoEditActivity activity;
    final String nickname;

    PersonInfoSaveCallback(PersonInfoEditActivity activity, String requestCode, String nickname) {
        // The response class and request code go to the base callback, which uses them to match
        // and parse the reply.
        super(PerfectInfoModifyToPack.class, requestCode);
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(PerfectInfoModifyToPack pack) {
        // Base handling runs before any local step.
        super.onSuccess(pack);
        // Stores the nickname that was sent, not a value read from the response.
        UserManager.setNickName(nickname);
        // 自己的主页收到后重新查询资料
        activity.sendBroadcast(new Intent(BroadcastActions.ACTION_PERSON_INFO_UPDATE));
        ToastUtils.show(activity, R.string.kc_person_info_saved);
        activity.finish();
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        // Shows the error text and leaves the editor open so the user can retry.
        ToastUtils.show(activity, error.getMessage());
    }
}
