/*
 * Loads a pack of small-request items from a JSON asset, picks one at random, sends it as a custom
 * one-to-one NIM message, and plays spring scale-in animations of item drawables one at a time.
 * loadPack must run before pickRandom, which otherwise returns null. Items wait in a FIFO queue.
 * enqueue calls showNext only while animating is false; animateIn sets the flag, and
 * XyqAnimatorListener clears it, hides the view and calls showNext again.
 */
package com.zalravan.xyq;

import android.animation.ValueAnimator;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.AppComponents;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodySmallHope;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class XyqAnimationManager {
    /**
     * Pending items are taken from index 0, so the oldest is shown first.
     */
    private List<XyqBean> queue=new ArrayList<>();
    /**
     * Package-visible so XyqAnimatorListener can reset it after an animation ends.
     */
    boolean animating;
    private SpringAnimation scaleXAnimation;
    private SpringAnimation scaleYAnimation;
    private DynamicAnimation.OnAnimationEndListener endListener;
    ValueAnimator animator;
    private static final String assetFileName="video_call_xyq.json";
    private XyqPack pack;

    private static class InstanceHolder {
        private static final XyqAnimationManager instance = new XyqAnimationManager();
    }

    public static XyqAnimationManager getInstance() {
        return InstanceHolder.instance;
    }

    public void loadPack(){
        // Both reader and stream are closed; on any failure the trace is printed and the previous
        // pack stays.
        try (InputStream inputStream = MyApplication.getInstance().getAssets().open(assetFileName);
             InputStreamReader streamReader=new InputStreamReader(inputStream)) {
            Gson gson = AppComponents.getInstance().getGson();
            setPack(gson.fromJson(streamReader,XyqPack.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public XyqBean pickRandom(){
        if (getPack()!=null){
            int packSize=getPack().getSmallRequests().size();
            if(packSize>0){
                // nextInt(packSize) yields 0 to packSize-1; with 4 items the index is 0, 1, 2 or
                // 3.
                int rand=new Random().nextInt(packSize);
                return getPack().getSmallRequests().get(rand);
            }
        }
        return null;
    }

    public void sendXyqMessage(String inviter,XyqBean xyqBean ) {
        // Accepts pickRandom's null result directly and sends nothing.
        if(xyqBean == null){
            return;
        }
        NoticeBodySmallHope hope=new NoticeBodySmallHope(xyqBean.getCode(),xyqBean.getText());
        Notice notice=new Notice(UserManager.getCurrentUserId(),inviter,hope);
        // The body is filled from the notice's XML form before the notice is turned into
        // attachment text.
        notice.noticeBody=notice.getNoticeBodyXml();
        CustomAttachment attachment=new CustomAttachment(notice.toString());
        // The picker id, converted to a string, is the P2P session id.
        IMMessage message =  MessageBuilder.createCustomMessage(notice.picker+"",SessionTypeEnum.P2P,attachment);
        // Push text reads as nickname, colon, then the hope's notification text.
        message.setPushContent(notice.senderNickName+":"+ hope.getNotifyContentText(MyApplication.getInstance()));
        message.setPushPayload(CustomAttachment.buildPushPayload4ios(notice.senderNickName));
        NIMSDK.getMsgService().sendMessage(message,false).setCallback(new SendMessageCallback(this));
    }

    public void enqueue(ImageView target,XyqBean xyqBean){
        queue.add(xyqBean);
        // Each call replaces the end listener with one bound to this target; it must be set before
        // showNext because animateIn attaches it.
        endListener =new SpringEndListener(this,target);
        if (!animating){
            showNext(target);
        }
    }

    // Takes the next queued item and shows its drawable, if the drawable exists
    void showNext(ImageView target){
        // An empty queue returns without changing animating, which ends the chain.
        if (null != queue && queue.size() > 0){
            XyqBean bottle = queue.get(0);
            queue.remove(0);
            // The drawable name is xyq_ plus the code, e.g. code 7 looks up xyq_7; getIdentifier
            // returns 0 when absent.
            int id= MyApplication.getInstance().getResources().getIdentifier("xyq_"+bottle.getCode(), "drawable", MyApplication.getInstance().getPackageName());
            if (id>0) {
                target.setImageResource(id);
                animateIn(target);
            }else{
                // A missing drawable drops the item after a toast; no animation starts, so the
                // next item waits for another showNext call.
                ToastUtils.show(MyApplication.getInstance(), R.string.kc_video_call_xyq_not_exist);
            }
        }
    }

    private void animateIn(ImageView target){
        animating=true;
        target.setVisibility(View.VISIBLE);
        scaleXAnimation =new SpringAnimation(target,DynamicAnimation.SCALE_X);
        scaleXAnimation.setStartValue(0);
        SpringForce springForce = new SpringForce(1);
        springForce.setStiffness(SpringForce.STIFFNESS_LOW);
        // A damping ratio below 1 with low stiffness makes the scale overshoot 1 and bounce slowly
        // before settling.
        springForce.setDampingRatio(0.36f);
        scaleXAnimation.setSpring(springForce);
        scaleXAnimation.start();
        // Only the X animation carries the end listener; Y shares the same spring and start value.
        scaleXAnimation.addEndListener(endListener);
        scaleYAnimation=new SpringAnimation(target,DynamicAnimation.SCALE_Y);
        scaleYAnimation.setStartValue(0);
        scaleYAnimation.setSpring(springForce);
        scaleYAnimation.start();
    }

    /**
     * Stops running animations but, unlike release, keeps the queue, listener and animation
     * fields.
     */
    public void cancelAnimations(){
        if (scaleXAnimation!=null){
            scaleXAnimation.cancel();
        }
        if (scaleYAnimation!=null){
            scaleYAnimation.cancel();
        }
        if(this.animator!=null){
            animator.cancel();
        }
    }

    public void release(){
        queue.clear();
        if (scaleXAnimation!=null){
            scaleXAnimation.cancel();
            // The listener is detached before the reference is dropped; endListener is nulled only
            // when an X animation existed.
            scaleXAnimation.removeEndListener(endListener);
            scaleXAnimation =null;
            endListener =null;
        }
        if (scaleYAnimation!=null){
            scaleYAnimation.cancel();
            scaleYAnimation=null;
        }
        if(this.animator!=null){
            animator.cancel();
            animator.removeAllListeners();
            animator=null;
        }
    }

    private void setPack(XyqPack pack) {
        this.pack = pack;
    }

    private XyqPack getPack() {
        return pack;
    }
}
