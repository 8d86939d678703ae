/*
 * Shows a full-width dialog that tells the user a daily streak has started. It draws the streak
 * progress from values stored in shared preferences. The optional "series" argument and the streak
 * count read when the view is created are attached to every analytics event: one event when the
 * dialog is viewed, and one each for the back and continue buttons, both of which dismiss the
 * dialog.
 */
package com.elsator.android.views.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.data.model.DailyStreak;
import com.elsator.android.data.model.Series;
import com.elsator.android.data.model.UserStreak;
import com.elsator.android.data.model.UserStreakData;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.sharedpreference.SharedPreferenceManager;

public final class StreakStartedDialogFragment extends DialogFragment {

    /**
     * Stays null when the "series" argument is missing. Events then send null for series_id and
     * series_slug.
     */
    private Series series;

    public static final String TAG = "RatingDialogFragment";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onActivityCreated, so this full-screen size replaces the width and
        // height set there.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_streak_started, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Gives the window a transparent background, so only the inflated layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog = getDialog();
        window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
            String message = ise.getMessage();
            Log.d("IllegalStateException", message == null ? "" : message);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once here, so the view event and both click events report the count as it was when
        // the view was created.
        final int streakCount = SharedPreferenceManager.INSTANCE.getStreakCount();

        Bundle arguments = getArguments();
        // Checks the arguments for the key before reading the Parcelable, so a missing or null
        // bundle leaves series null.
        if (arguments != null && arguments.containsKey("series")) {
            Bundle args = getArguments();
            series = args != null ? (Series) args.getParcelable("series") : null;
        }

        EventsManager.INSTANCE
            .setEventName("daily_streak")
            .addProperty("status", "daily_streak_progress_started_viewed")
            .addProperty("count", streakCount)
            .addProperty("series_id", series != null ? series.getId() : null)
            .addProperty("series_slug", series != null ? series.getSlug() : null)
            .send();

        AppCompatImageView ivBack = view.findViewById(R.id.ivBack);
        if (ivBack != null) {
            // The back icon logs a back-click event and then dismisses the dialog.
            ivBack.setOnClickListener(v -> {
                EventsManager.INSTANCE
                    .setEventName("daily_streak")
                    .addProperty("status", "daily_streak_progress_started_back_clicked")
                    .addProperty("count", streakCount)
                    .addProperty("series_id", series != null ? series.getId() : null)
                    .addProperty("series_slug", series != null ? series.getSlug() : null)
                    .send();
                dismiss();
            });
        }

        MaterialButton continueSeries = view.findViewById(R.id.continueSeries);
        if (continueSeries != null) {
            // Continue records its own status and then only dismisses. It does not start any other
            // screen.
            continueSeries.setOnClickListener(v -> {
                EventsManager.INSTANCE
                    .setEventName("daily_streak")
                    .addProperty("status", "daily_streak_progress_started_continue_clicked")
                    .addProperty("count", streakCount)
                    .addProperty("series_id", series != null ? series.getId() : null)
                    .addProperty("series_slug", series != null ? series.getSlug() : null)
                    .send();
                dismiss();
            });
        }

        // When no streak data is stored, the progress bar keeps its layout values.
        UserStreakData userStreakData = SharedPreferenceManager.INSTANCE.getUserStreakData();
        if (userStreakData != null) {
            ProgressBar maxBar = view.findViewById(R.id.streakProgress);
            if (maxBar != null) {
                UserStreak userStreak = userStreakData.getUserStreak();
                DailyStreak streak = userStreak != null ? userStreak.getStreak() : null;
                Long duration = streak != null ? streak.getDuration() : null;
                // The bar's maximum is the streak duration narrowed from long to int, or 100 when
                // any link in the chain is null.
                maxBar.setMax(duration != null ? (int) duration.longValue() : 100);
            }
            ProgressBar progressBar = view.findViewById(R.id.streakProgress);
            if (progressBar != null) {
                UserStreak userStreak = userStreakData.getUserStreak();
                Long durationCompleted = userStreak != null ? userStreak.getDurationCompleted() : null;
                // The progress is the number of completed days, or 0 when missing. For example,
                // duration 7 with 3 completed fills three sevenths of the bar.
                progressBar.setProgress(durationCompleted != null ? (int) durationCompleted.longValue() : 0);
            }
        }

        // A cancel, such as a back press, closes the dialog without sending the back-click event.
        setCancelable(true);
    }

    public interface Listener {
        void onSubmitFeedBack();
        void onLaunchPlayStore();
        void onCancel();
    }
}
