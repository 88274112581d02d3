/*
 * All scheduling goes through sendScrollMessage, so at most one scroll task waits on the
 * main-thread handler at a time. The task turns one page and queues itself again, and this repeats
 * until a touch or a detach removes it. The constructor puts in a DurationScroller, through which
 * the speed of page changes can be tuned.
 */
package app.prinefen.livestreaming.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DurationScroller;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval ms once startAutoScroll is called. With
 * cycle on, the last page is followed by the first. With stopScrollWhenTouch on, a touch pauses
 * it until the finger lifts. It may start before it has an adapter or pages; such ticks do nothing.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in milliseconds between page changes. Every reschedule reads it again, so a direct
     * write takes effect at the next tick.
     */
    public long interval = 1500;
    public boolean isCycle = true;
    public boolean stopScrollWhenTouch = true;
    public boolean isAutoScroll = false;
    // Page changes go through this scroller; raise its scaleFactor to slow them down.
    public DurationScroller scroller;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * It reschedules even when scrollOnce did nothing, so a pager with no adapter keeps ticking
     * until pages arrive.
     */
    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            sendScrollMessage(interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(interval);
    }

    /**
     * A new interval also applies to the page change already waiting.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * Removing first keeps a single task queued. Without it, each call would add another chain of
     * ticks, and the pages would turn faster and faster.
     */
    public void sendScrollMessage(long delayTimeInMills) {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    /**
     * Goes one page on. On the last page it goes back to the first only when cycling.
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page there is no other page to go to.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        // For example, with 3 pages and item 2 showing, next is 3, which is not below the count,
        // so the pager goes to 0 when cycling and otherwise stays on 2 while the ticks keep
        // coming.
        int next = getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (isCycle) {
            setCurrentItem(0, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch && isAutoScroll) {
            int action = ev.getActionMasked();
            // A down cancels the queued tick, and an up or cancel queues a fresh full interval, so
            // the page never turns under the finger.
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                sendScrollMessage(interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pager that left the screen stops ticking, and no longer holds the handler.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * Puts a DurationScroller with ViewPager's own interpolator in place of ViewPager's scroller.
     * Both fields are private to ViewPager, hence the reflection.
     */
    public void setViewPagerScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // Reading the static field passes null as the instance. If either lookup fails, the
            // catch leaves scroller null and ViewPager keeps its own.
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
