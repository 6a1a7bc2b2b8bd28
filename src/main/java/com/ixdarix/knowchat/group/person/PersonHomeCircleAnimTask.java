/*
 * Runnable that records that the circle animation task has run. It starts the animation at once
 * only if the profile info is already loaded; otherwise only the flag is set.
 */
package com.ixdarix.knowchat.group.person;

class PersonHomeCircleAnimTask implements Runnable {

    final PersonHomeFragment fragment;

    PersonHomeCircleAnimTask(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isRunCircleAnimTask = true;
        //已有个人主页的信息时才直接显示动画
        if(fragment.mPeronInfoPack!=null){
            fragment.isRunCircleAnim = true;
            fragment.onShowCircleAnim();
        }
    }

}
