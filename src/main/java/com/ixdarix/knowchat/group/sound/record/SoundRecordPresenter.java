/*
 * Drives the recording screen: browsing accompaniment and committing a recording. Committing takes
 * two steps. commitSound shows loading, locks the view and uploads the audio file under the
 * current member id. SoundClipCallback then puts the returned URL on the pack and calls
 * increaseSound, which sends the submit request. Requests built here are registered through
 * addRequest.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.UploadPicRequest;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundIncreaseToPack;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;
import com.ixdarix.knowchat.utils.RequestUtils;

import java.io.File;

public class SoundRecordPresenter extends BasePresenter<SoundContract.CommitView> implements SoundContract.BrowsePresenter {

    private SoundRecordModel model = new SoundRecordModel();

    public SoundRecordPresenter(SoundContract.CommitView view) {
        super(view);
    }

    /**
     * 获取伴奏配乐
     */
    @Override
    public void onSoundResourceBrowse(int loadType, SoundResourceBrowseOnPack pack) {
        // Only loadType 0 shows the loading indicator. Other values load silently, and the value
        // is carried through the callback back to the view.
        if (loadType == 0) {
            view.showLoading();
        }
        addRequest(model.requestSoundResourceBrowse(pack, new SoundResourceBrowseCallback(this, view,
                SoundResourceBrowseToPack.class, pack.getRequestCode(), loadType)));
    }

    /**
     * presenter 提交解析音频路径
     */
    public void commitSound(SoundIncreaseOnPack pack, File file) {
        view.showLoading();
        view.setLock(true);

        String memberId = UserManager.getMemberId();
        UploadPicRequest req = new UploadPicRequest(file.getAbsolutePath(),
                memberId, "SoundClip");
        // On upload failure, SoundClipCallback releases the loading and lock set above. On success
        // it continues with increaseSound.
        RequestUtils.upload(req, new SoundClipCallback(this, pack));
    }

    /**
     * 音频提交
     */
    void increaseSound(SoundIncreaseOnPack pack) {
        addRequest(model.requestSoundIncrease(pack, new SoundCommitRequest(this, view,
                SoundIncreaseToPack.class, pack.getRequestCode())));
    }
}
