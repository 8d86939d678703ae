package com.elsator.android.views.widgets.scroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval ms while auto-scrolling is on. With cycle
 * set, the last page is followed by the first; without it, scrolling stops at the last page.
 * Scrolling runs through scrollHandler messages with what = 1, so callers stop it by clearing
 * autoScrolling and removing those messages.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int SCROLL_WHAT = 1;
    public static final long DEFAULT_INTERVAL = 1500L;

    public long interval = DEFAULT_INTERVAL;
    public boolean isCycle = true;
    public boolean autoScrolling = false;
    public final Handler scrollHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == SCROLL_WHAT && autoScrolling) {
            scrollOnce();
            sendScrollMessage();
        }
        return true;
    });

    public AutoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCycle() {
        return isCycle;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        sendScrollMessage();
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        scrollHandler.removeMessages(SCROLL_WHAT);
    }

    private void sendScrollMessage() {
        // Only one pending move at a time, however often startAutoScroll is called.
        scrollHandler.removeMessages(SCROLL_WHAT);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) return;
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (isCycle) setCurrentItem(0, false);
            else stopAutoScroll();
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeMessages(SCROLL_WHAT);
        super.onDetachedFromWindow();
    }
}
