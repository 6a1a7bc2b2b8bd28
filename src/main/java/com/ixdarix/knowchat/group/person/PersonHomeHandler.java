/*
 * Runs the rotating call reminder on the given looper: each message shows a reminder, moves
 * mRemindIndex forward with wrap-around, and schedules the same message again 3000 ms later.
 */
package com.ixdarix.knowchat.group.person;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PersonHomeHandler extends Handler{

    final PersonHomeFragment fragment;

    PersonHomeHandler(PersonHomeFragment fragment, Looper looper){
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 256:
                fragment.onShowCallRemind();
                // With three reminders, the index goes 0, 1, 2 and then back to 0.
                fragment.mRemindIndex++;
                if(fragment.mRemindIndex == fragment.mReminds.size()){
                    fragment.mRemindIndex = 0;
                }
                // A new Message is obtained because the incoming msg is recycled by the looper
                // once handleMessage returns.
                Message message = Message.obtain();
                message.what = msg.what;
                fragment.mHandler.sendMessageDelayed(message, 3000);
                break;
        }
    }
}
