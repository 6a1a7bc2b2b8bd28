/*
 * A Scroller whose scrolls always use its own duration, 1200 ms by default, whatever duration the
 * caller passes. bindToViewPager puts it into a ViewPager by reflection so the pager's scrolls run
 * at that speed.
 */
package com.ixdarix.knowchat.group.sound;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {

    public static final int DEFAULT_DURATION = 1200;
    private int duration = DEFAULT_DURATION;


    public ViewPagerScroller(Context context) {
        super(context);
    }


    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }


    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is dropped in favour of the field, so a ViewPager asking for its
        // own duration still gets this one.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }


    public void bindToViewPager(ViewPager vp) {
        try {
            // Reflection on ViewPager's private mScroller field. If the field is missing or not
            // accessible, the stack trace is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(vp, this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
