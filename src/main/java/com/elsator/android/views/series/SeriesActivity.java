/*
 * Full-screen activity showing the activity_series layout, with state fields for the current item,
 * the video list and whether it was opened from a notification. onCreate changes the window's
 * system UI visibility, flags and status bar colour before setting the layout. When
 * fromNotification is true, back press opens MainActivity and finishes this activity instead of
 * the default back behaviour; otherwise back behaves as usual.
 */
package com.elsator.android.views.series;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.elsator.android.data.model.VideoContentUnit;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.mainActivity.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesActivity extends BaseActivity {

    /**
     * Companion is created with a null marker; its only shown use is exposing TAG.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Evaluates to "SeriesActivity", the class's simple name.
     */
    private static final String TAG = SeriesActivity.class.getSimpleName();
    private int currentItem;
    private boolean fromNotification;
    /**
     * Starts empty and is replaced, not copied, by setVideoItems.
     */
    private ArrayList<VideoContentUnit> videoItems = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return SeriesActivity.TAG;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final int getCurrentItem() {
        return this.currentItem;
    }

    public final boolean getFromNotification() {
        return this.fromNotification;
    }

    public final ArrayList<VideoContentUnit> getVideoItems() {
        return this.videoItems;
    }

    @Override
    public void onBackPressed() {
        // Set through setFromNotification; false by default, so normal back handling applies
        // unless a caller sets it.
        if (this.fromNotification) {
            startMainActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        View decorView;
        super.onCreate(bundle);
        Window window = getWindow();
        // Visibility flags are set only when both the window and its decor view are non-null;
        // otherwise the step is skipped.
        if (!(window == null || (decorView = window.getDecorView()) == null)) {
            decorView.setSystemUiVisibility(1280);
        }
        getWindow().addFlags(128);
        Window window2 = getWindow();
        // Kotlin null-check: a null window throws here before the status bar colour is set.
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        window2.setStatusBarColor(0);
        // Layout is set last, after the window changes.
        setContentView(com.elsator.android.R.layout.activity_series);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public final void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public final void setVideoItems(ArrayList<VideoContentUnit> videoItems) {
        // Null is rejected with an exception; the list itself is stored by reference.
        Intrinsics.checkNotNullParameter(videoItems, "<set-?>");
        this.videoItems = videoItems;
    }

    /**
     * finish() after launching MainActivity removes this activity, so back from MainActivity does
     * not return here.
     */
    public final void startMainActivity() {
        MainActivity.Companion.startActivity(this);
        finish();
    }
}
