/*
 * Shows a popup for a completed daily streak. It reads the stored streak data to draw up to seven
 * day circles with progress bars and connecting lines, shows the day count, and sends a
 * daily_streak event on view, close, share and set-target. onCreate wires the buttons and then
 * calls updateDailyStreak, which sets streakCount before the viewed event and the title and count
 * text read it. Sharing draws an offscreen layout to a JPEG, exposes it through a FileProvider and
 * hands it to a send intent.
 */
package com.elsator.android.views.dailyStreak

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StreakCompletePopupActivity : BaseActivity() {
	/**
	 * Set from the stored score in updateDailyStreak; stays 0 when no streak data is stored.
	 */
	var streakCount: Int = 0
	/**
	 * Optional series from the launching intent; its id and slug go into every event and may be
	 * null.
	 */
	var series: Series? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
		setContentView(R.layout.dialog_streak)

		// Orientation is set to unspecified on every release except Android 8.0 (API 26), where
		// the request is skipped.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
		}
		if (intent.hasExtra("series")) {
			series = intent.getParcelableExtra("series")
		}

		val ivBack = findViewById<AppCompatImageView>(R.id.ivBack)
		ivBack?.setOnClickListener {
			EventsManager.setEventName("daily_streak")
					.addProperty("status", "daily_streak_completed_closed")
					.addProperty("count", streakCount)
					.addProperty("series_id", series?.id)
					.addProperty("series_slug", series?.slug)
					.send()
			finish()
		}

		// The set-target button replaces share only when the config enables series streaks and the
		// shown flag is still unset. Tapping it sets the flag, so later popups show share. With no
		// config, share is shown.
		val config = SharedPreferenceManager.getConfig()
		if (config != null
				&& config.isSeriesStreak
				&& !SharedPreferenceManager.isSeriesCompletionStreakShown()) {
			findViewById<MaterialButton?>(R.id.share)?.visibility = View.GONE
			findViewById<MaterialButton?>(R.id.streakTarget)?.visibility = View.VISIBLE
		} else {
			findViewById<MaterialButton?>(R.id.streakTarget)?.visibility = View.GONE
			findViewById<MaterialButton?>(R.id.share)?.visibility = View.VISIBLE
		}

		// share button click
		findViewById<MaterialButton?>(R.id.share)?.setOnClickListener {
			// The share intent is started from this activity before it finishes.
			createStreakShareFile(streakCount)
			EventsManager.setEventName("daily_streak")
					.addProperty("status", "daily_streak_completed_share_clicked")
					.addProperty("count", streakCount)
					.addProperty("series_id", series?.id)
					.addProperty("series_slug", series?.slug)
					.send()
			finish()
		}

		// streak target btn
		findViewById<MaterialButton?>(R.id.streakTarget)?.setOnClickListener {
			SharedPreferenceManager.setSeriesCompletionStreakShown(true)
			startActivity(SelectDailyStreakActivity.newInstance(this@StreakCompletePopupActivity, "series_feedback"))

			EventsManager.setEventName("daily_streak")
					.addProperty("status", "daily_streak_set_target_clicked")
					.addProperty("count", streakCount)
					.addProperty("series_id", series?.id)
					.addProperty("series_slug", series?.slug)
					.send()
			finish()
		}

		// Must run before the event, title and count code below, because it sets streakCount from
		// the stored score.
		updateDailyStreak()

		EventsManager.setEventName("daily_streak")
				.addProperty("status", "daily_streak_completed_viewed")
				.addProperty("count", streakCount)
				.addProperty("series_id", series?.id)
				.addProperty("series_slug", series?.slug)
				.send()

		// With a count of 0 or 1 the layout's own title stays.
		if (streakCount > 1) {
			val textView = findViewById<AppCompatTextView>(R.id.tvTitle)
			textView?.text = getString(R.string.your_have_completed_todays_streak)
		}
		// Sets the count text again after updateDailyStreak, so it is filled even for a score of
		// 0, which updateDailyStreak skips.
		val countTv = findViewById<AppCompatTextView>(R.id.tvStreakCount)
		countTv?.text = resources?.getQuantityString(R.plurals.n_days, streakCount, streakCount)
				?: ""
	}

	/**
	 * updates the streak progress according to the Day streak
	 * has been completed or currently in progress.
	 */
	fun updateDailyStreak() {
		val userStreakData = SharedPreferenceManager.getUserStreakData()
		val streakDaysTextViewArray = arrayOf<TextView?>(
				findViewById<AppCompatTextView>(R.id.tvDay1),
				findViewById<AppCompatTextView>(R.id.tvDay2),
				findViewById<AppCompatTextView>(R.id.tvDay3),
				findViewById<AppCompatTextView>(R.id.tvDay4),
				findViewById<AppCompatTextView>(R.id.tvDay5),
				findViewById<AppCompatTextView>(R.id.tvDay6),
				findViewById<AppCompatTextView>(R.id.tvDay7)
		)

		val progressViewArray = arrayOf<ProgressBar?>(
				findViewById<ProgressBar>(R.id.pro1),
				findViewById<ProgressBar>(R.id.pro2),
				findViewById<ProgressBar>(R.id.pro3),
				findViewById<ProgressBar>(R.id.pro4),
				findViewById<ProgressBar>(R.id.pro5),
				findViewById<ProgressBar>(R.id.pro6),
				findViewById<ProgressBar>(R.id.pro7)
		)

		val verticalProgressViewArray = arrayOf<View?>(
				findViewById<View>(R.id.vLine1),
				findViewById<View>(R.id.vLine2),
				findViewById<View>(R.id.vLine3),
				findViewById<View>(R.id.vLine4),
				findViewById<View>(R.id.vLine5),
				findViewById<View>(R.id.vLine6)
		)
		// A missing record or score counts as 0.
		val score = userStreakData?.score ?: 0
		if (score > 0) {
			val countTv = findViewById<AppCompatTextView>(R.id.tvStreakCount)
			countTv?.text = resources?.getQuantityString(R.plurals.n_days, score, score) ?: ""
		}
		streakCount = score

		// With no record or no day entries, the day views keep their layout defaults, but
		// streakCount is already set.
		if (userStreakData == null || userStreakData.userStreaks.isNullOrEmpty()) {
			return
		}

		// Sorted in place by the elements' natural order, so entry i drives the i-th day views.
		// The arrays hold seven days and six lines, so at most seven entries fit. Line i is only
		// touched when entry i+1 exists, which keeps i at five or below.
		userStreakData.userStreaks?.sort()
		val userStreaksList = userStreakData.userStreaks
		// iterating the user streak data
		for (i in 0 until userStreaksList.size) {
			// prefer the current user streak when it is for the same date
			var userStreakObj = userStreakData.userStreaks[i]
			// When the current streak has the same date as this entry, its figures are used for
			// the day instead.
			if (userStreakData.userStreak != null && userStreakData.userStreak?.date == userStreakObj.date) {
				userStreakObj = userStreakData.userStreak!!
			}
			val cDate = TimeUtils.string2DateFormat2(userStreakObj.date, this)
			val date = TimeUtils.getDayInitialFromDate(userStreakObj.date)
			// Missing values fall back to 0; a duration of 0 keeps the bar hidden for an
			// unfinished day.
			val durationCompleted = userStreakObj.durationCompleted?.toLong() ?: 0L
			val duration = userStreakObj.streak?.duration?.toInt() ?: 0
			// day has been completed
			if (userStreakObj.isStreakCompleted) {
				// next has also been marked as completed
				if (i + 1 < userStreakData.userStreaks.size && userStreakData.userStreaks[i + 1].isStreakCompleted) {
					verticalProgressViewArray[i]?.setBackgroundColor(Color.parseColor("#FF5C00")) // orange
				}
				// Setup Streak complete data to show the completed circle
				streakDaysTextViewArray[i]?.setBackgroundDrawable(
						ContextCompat.getDrawable(this, R.drawable.circle_streak)
				)
				// Show the progressBar at 100% as it has already been completed
				if (TimeUtils.isToday(cDate)) {
					// A completed day shows a full bar only when it is today; earlier completed
					// days get just the filled circle.
					progressViewArray[i]?.max = 100
					progressViewArray[i]?.progress = 100
					progressViewArray[i]?.visibility = View.VISIBLE
				}
			} else {
				// Day has not been completed but in progress
				// Setup the Day ui and show the completed duration progress
				if (TimeUtils.isToday(cDate)) {
					streakDaysTextViewArray[i]?.setBackgroundDrawable(
							ContextCompat.getDrawable(this, R.drawable.circle_white)
					)
					if (duration > 0) {
						progressViewArray[i]?.visibility = View.VISIBLE
						// Max is the day's duration and progress the completed part, e.g. 300 of
						// 600 fills half the bar.
						progressViewArray[i]?.max = duration
						progressViewArray[i]?.progress = durationCompleted.toInt()
					}
				}
			}
			// Drops the last character of the day text, so that text must be at least one
			// character long; every entry gets this label.
			streakDaysTextViewArray[i]?.text = date.substring(0, date.length - 1)
		}
	}

	/**
	 * Renders streak_share with the count filled in; if creating or writing the file fails, a
	 * toast is shown and nothing is shared.
	 */
	private fun createStreakShareFile(streak: Int) {
		val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val linearLayout = LinearLayout(this)
		layoutInflater.inflate(R.layout.streak_share, linearLayout, true)
		linearLayout.setBackgroundColor(CommonUtil.getColorFromAttr(R.attr.white))
		val countTv = linearLayout.findViewById<AppCompatTextView>(R.id.streakCount)
		countTv?.text = resources?.getQuantityString(R.plurals.n_days, streak, streak) ?: ""

		//set the layout to get its draw bitmap
		linearLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		// UNSPECIFIED specs let the detached layout take its natural size, and layout() gives it
		// those bounds so the drawing cache can be built at that size.
		linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
		linearLayout.layout(0, 0, linearLayout.measuredWidth, linearLayout.measuredHeight)
		linearLayout.isDrawingCacheEnabled = true
		linearLayout.buildDrawingCache()
		val bmp: Bitmap = linearLayout.drawingCache
		val photoFile: File = try {
			CommonUtil.createImageFile(this)
		} catch (ioException: IOException) {
			showToast("Error occurred while creating camera file", Toast.LENGTH_SHORT)
			return
		}

		// The authority must match a FileProvider declared for the app, or getUriForFile throws.
		val photoUri: Uri = FileProvider.getUriForFile(this,
				"com.elsator.android.provider", photoFile)
		try {
			val out = FileOutputStream(photoFile)
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)
			out.close()
			var appUrl = SharedPreferenceManager.getConfig()?.appUrl
			// When the config has no app URL, the message uses a store link built from this
			// package name.
			if (CommonUtil.textIsEmpty(appUrl)) {
				appUrl = "https://play.google.com/store/apps/details?id=" + packageName
			}
			val shareMessage = getString(R.string.streak_share_message, streak.toString(), appUrl)
			shareImageUri(photoUri, shareMessage)
		} catch (e: IOException) {
			showToast("Error occurred while creating camera file", Toast.LENGTH_SHORT)
		}

	}

	private fun shareImageUri(uri: Uri, msg: String?) {
		val intent = Intent(Intent.ACTION_SEND)
		intent.putExtra(Intent.EXTRA_STREAM, uri)
		intent.putExtra(Intent.EXTRA_TEXT, msg)
		// Read permission lets the receiving app open the content Uri; the intent is started
		// directly, with no chooser.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		intent.type = "image/jpeg"
		startActivity(intent)
	}

	companion object {
		/**
		 * When a series is given, it is sent as the series extra that onCreate reads back.
		 */
		fun startActivity(context: Context, series: Series? = null) {
			val intent = Intent(context, StreakCompletePopupActivity::class.java)
			if (series != null) {
				intent.putExtra("series", series)
			}
			context.startActivity(intent)
		}
	}
}
