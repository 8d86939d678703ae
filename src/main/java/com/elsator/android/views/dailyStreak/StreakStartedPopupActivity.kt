/*
 * Shows a translucent popup once a daily streak has started. It reads an optional series from the
 * launch intent and the stored streak data. It then logs a view event, shows the day count and
 * fills a progress bar after a one-second delay. The series and streakCount fields are set in
 * onCreate before the back and continue listeners read them for their own events, and both buttons
 * close the popup. Callers launch it through the companion startActivity.
 */
package com.elsator.android.views.dailyStreak

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.BaseActivity

class StreakStartedPopupActivity : BaseActivity() {

    /**
     * Stays null when the intent carries no series, so every event then sends null series_id and
     * series_slug.
     */
    var series: Series? = null
    /**
     * Falls back to 1 when no streak data is stored, so both the "count" property and the day text
     * then show one day.
     */
    var streakCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        setContentView(R.layout.dialog_streak_started)

        // On Android O the requested orientation is left as already set; every other version
        // clears it to unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        if (intent.hasExtra("series"))
            series = intent.getParcelableExtra("series")

        // Null streak data means the count falls back to 1 and the whole progress block below is
        // skipped, leaving the bar at its layout state.
        val streakData = SharedPreferenceManager.getUserStreakData()
        streakCount = streakData?.score ?: 1
        EventsManager.setEventName("daily_streak")
            .addProperty("status", "daily_streak_progress_started_viewed")
            .addProperty("count", streakCount)
            .addProperty("series_id", series?.id)
            .addProperty("series_slug", series?.slug)
            .send()

        // Back logs its own status and then delegates to onBackPressed, while continue calls
        // finish directly; both only close this popup.
        findViewById<AppCompatImageView?>(R.id.ivBack)?.setOnClickListener {

            EventsManager.setEventName("daily_streak")
                .addProperty("status", "daily_streak_progress_started_back_clicked")
                .addProperty("count", streakCount)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .send()

            onBackPressed()
        }
        findViewById<MaterialButton?>(R.id.continueSeries)?.setOnClickListener {
            EventsManager.setEventName("daily_streak")
                .addProperty("status", "daily_streak_progress_started_continue_clicked")
                .addProperty("count", streakCount)
                .addProperty("series_id", series?.id)
                .addProperty("series_slug", series?.slug)
                .send()
            finish()
        }

        // The quantity picks the plural form and also fills the format argument, so a count of 3
        // yields the "days" form with 3 in it.
        findViewById<AppCompatTextView?>(R.id.tvStreakCount)?.text =
            resources?.getQuantityString(
                R.plurals.n_days,
                streakCount,
                streakCount
            ) ?: ""

        streakData?.let { streakData ->
            // Progress is measured in series for series streaks, otherwise in duration
            if (SharedPreferenceManager.getConfig()?.isSeriesStreak == true) {
                // With no streak target the max falls back to 100 and progress to 0, giving an
                // empty bar out of 100.
                findViewById<ProgressBar?>(R.id.streakProgress)?.max =
                    streakData.userStreak?.streak?.nSeries ?: 100
                // Progress is applied one second after creation on the main thread, so the change
                // happens after the popup is already visible.
                Handler().postDelayed({
                    // The animated setProgress(Int, Boolean) overload exists only from API 24, so
                    // older versions jump straight to the value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        findViewById<ProgressBar?>(R.id.streakProgress)?.setProgress(
                            streakData.userStreak?.nSeriesCompleted ?: 0, true
                        )
                    } else {
                        findViewById<ProgressBar?>(R.id.streakProgress)?.setProgress(
                            streakData.userStreak?.nSeriesCompleted ?: 0
                        )
                    }
                }, 1000)
            } else {
                // Duration streaks measure by duration instead; for example, a duration of 7 with
                // 3 completed fills the bar to 3 of 7.
                findViewById<ProgressBar?>(R.id.streakProgress)?.max =
                    streakData.userStreak?.streak?.duration?.toInt() ?: 100
                Handler().postDelayed({
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        findViewById<ProgressBar?>(R.id.streakProgress)?.setProgress(
                            (streakData.userStreak?.durationCompleted ?: 0).toInt(),
                            true
                        )
                    } else {
                        findViewById<ProgressBar?>(R.id.streakProgress)?.setProgress(
                            (streakData.userStreak?.durationCompleted ?: 0).toInt()
                        )
                    }
                }, 1000)
            }
        }
    }

    companion object {
        /**
         * The extra is added only for a non-null series, which matches the hasExtra check that
         * onCreate uses when reading it back.
         */
        fun startActivity(context: Context, series: Series? = null) {
            val intent = Intent(context, StreakStartedPopupActivity::class.java)
            if (series != null) {
                intent.putExtra("series", series)
            }
            context.startActivity(intent)
        }
    }
}
