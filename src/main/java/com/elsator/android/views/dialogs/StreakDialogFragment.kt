/*
 * Shows a full-screen daily-streak dialog that reads the streak count and per-day data from
 * SharedPreferenceManager, draws a seven-slot week row, and records each user action through
 * EventsManager. The view is inflated in onCreateView. onViewCreated then sets the title and
 * count, wires the close and share buttons, logs a viewed event, and calls updateDailyStreak to
 * paint day circles, progress bars and connector lines. Sharing renders a separate layout
 * offscreen into a bitmap, saves it as a JPEG, exposes it through FileProvider and starts an
 * ACTION_SEND intent. Window sizing is set twice: onActivityCreated first, then onStart overrides
 * it.
 */
package com.elsator.android.views.dialogs

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StreakDialogFragment : DialogFragment() {
    private var ratingCount: Int = 5

    /**
     * Inflates streak_share into a detached LinearLayout, fills in the count, and draws the layout
     * into a bitmap. The bitmap is written as a JPEG (quality 90) to a new file and shared. If the
     * file cannot be created, it shows a toast and returns before logging anything. If writing
     * fails, it shows a toast but still logs the popup-viewed event.
     */
    private fun createStreakShareFile(count: Int) {
        val dm = context?.resources?.displayMetrics
        val dm2 = context?.resources?.displayMetrics
        val dm3 = context?.resources?.displayMetrics

        // The forced unwrap throws if the fragment has no context, so this only works while the
        // dialog is attached, as it is from the share button's click listener.
        val li = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val linearLayout = LinearLayout(context)
        li.inflate(R.layout.streak_share, linearLayout, true)
        linearLayout.setBackgroundColor(CommonUtil.getColorFromAttr(R.attr.white))

        val tvStreakCount: TextView = linearLayout.findViewById(R.id.streakCount)
        // The count selects the plural form and is also the format argument; for example, 1 uses
        // the singular form and 3 uses the plural form.
        tvStreakCount.text = context?.resources?.getQuantityString(R.plurals.n_days, count, count) ?: ""
        // Render the share layout offscreen into a bitmap
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A detached view has no size until it is measured and laid out. UNSPECIFIED with 0 lets
        // it take its natural content size, and without these two calls the drawing cache would be
        // empty.
        linearLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        linearLayout.layout(0, 0, linearLayout.measuredWidth, linearLayout.measuredHeight)
        linearLayout.isDrawingCacheEnabled = true
        linearLayout.buildDrawingCache()
        // The bitmap's dimensions equal the measured width and height set just above.
        val bitmap: Bitmap = linearLayout.drawingCache
        val imgFile: File
        try {
            imgFile = CommonUtil.createImageFile(requireContext())
        } catch (ex: IOException) {
            Toast.makeText(
                requireContext(), "Error occurred while creating camera file", Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        val cameraFileUri = FileProvider.getUriForFile(
            requireContext(), "com.elsator.android.provider", imgFile
        )
        try {
            val fos = FileOutputStream(imgFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.close()

            // When the configured app URL is null or empty, a store link is built from this app's
            // package name instead.
            var playStoreLink = SharedPreferenceManager.getConfig()?.appUrl
            if (CommonUtil.textIsEmpty(playStoreLink)) {
                playStoreLink =
                    "https://play.google.com/store/apps/details?id=" + context?.packageName
            }
            // The message format receives the count as text and the link, in that order.
            val string = getString(R.string.streak_share_message, count.toString(), playStoreLink)
            shareImageUri(cameraFileUri, string)
        } catch (ex: IOException) {
            Toast.makeText(
                requireContext(), "Error occurred while creating camera file", Toast.LENGTH_SHORT
            ).show()
        }
        // This sits outside both try blocks, so it is sent whenever the file was created, whether
        // or not writing succeeded.
        EventsManager.setEventName("daily_streak")
            .addProperty("status", "streak_completed_popup_viewed")
            .addProperty("count", count).send()
    }

    /**
     * Always sets the status; it adds rating and feedback only when they are non-empty, so null or
     * blank values are left out of the event.
     */
    private fun send_event(value: String, rating: String? = null, feedback: String? = null) {
        val event = EventsManager.setEventName("rating_popup")
        event.addProperty("status", value)
        if (CommonUtil.textIsNotEmpty(rating)) event.addProperty("rating", rating)
        if (CommonUtil.textIsNotEmpty(feedback)) event.addProperty("feedback", feedback)
        event.send()
    }

    private fun shareImageUri(uri: Uri?, message: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        // The flag lets the receiving app read the content URI; the image/jpeg type matches the
        // JPEG compression used above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/jpeg"

        startActivity(intent)
    }

    /**
     * With null it returns fresh default params. Otherwise it changes the passed object in place
     * to full width and height with top gravity, and returns that same instance.
     */
    fun getLayoutParams(existingLayoutParams: WindowManager.LayoutParams?): WindowManager.LayoutParams {
        return if (existingLayoutParams == null) {
            WindowManager.LayoutParams()
        } else {
            existingLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            existingLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            existingLayoutParams.gravity = Gravity.TOP
            existingLayoutParams
        }
    }

    /**
     * The transparent background lets the layout's own shapes show. The MATCH_PARENT by
     * WRAP_CONTENT size set here is replaced in onStart, which runs later.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_streak, container, false)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The count is read once, and this value is used by both button listeners and every event
        // sent from this view.
        val count=SharedPreferenceManager.getStreakCount()
        // Only counts above 1 switch the title to the completed-today text; 0 or 1 keep the
        // layout's default title.
        if(count>1){
            requireView().findViewById<AppCompatTextView>(R.id.tvTitle)?.let { tvTitle ->
                tvTitle.text = getString(R.string.your_have_completed_todays_streak)

            }
        }

        // Logs the closed event with the count, then dismisses.
        requireView().findViewById<AppCompatImageView>(R.id.ivBack)?.apply {
            setOnClickListener {
                EventsManager.setEventName("daily_streak")
                    .addProperty("status", "streak_popup_closed")
                    .addProperty("count", count).send()
                dismiss()
            }
        }

        // The share file and intent are created before the click event is logged and the dialog
        // dismissed. As a result, the popup-viewed event from createStreakShareFile is sent before
        // streak_share_clicked.
        requireView().findViewById<MaterialButton>(R.id.share)?.let { btn ->
            btn.setOnClickListener {
                createStreakShareFile(count)
                EventsManager.setEventName("daily_streak")
                    .addProperty("status", "streak_share_clicked")
                    .addProperty("count", count).send()
                dismiss()
            }
        }
        // Sent every time the view is created, so a recreated dialog logs it again.
        EventsManager.setEventName("daily_streak")
            .addProperty("status", "streak_started_popup_viewed")
            .addProperty("count", count).send()
        // This text may be overwritten in updateDailyStreak when the stored score is positive.
        requireView().findViewById<AppCompatTextView>(R.id.tvStreakCount)?.let { tvStreakCount->
            tvStreakCount.text = context?.resources?.getQuantityString(R.plurals.n_days, count, count) ?: ""

        }

        // Needs the inflated view, so it must run after onCreateView. Setting isCancelable to true
        // lets back or an outside touch dismiss the dialog.
        updateDailyStreak()
        isCancelable = true
    }

    /**
     * Does nothing without a window or while detached. Assigning attributes applies the
     * full-screen, top-gravity params from getLayoutParams to the window.
     */
    fun setWindowStyle(parentWindow: Window?) {
        if (parentWindow == null || context == null) return

        //Remove default padding
        parentWindow.decorView.setPadding(0, 0, 0, 0)

        //Apply default layoutparams for dialog
        parentWindow.attributes = getLayoutParams(parentWindow.attributes)
    }

    /**
     * commitAllowingStateLoss does not throw after the host's state is saved, but the added
     * fragment may then be missing after restore. Any IllegalStateException, such as from adding
     * an already added fragment, is only logged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("IllegalStateException", e?.message ?: "")
        }

    }

    interface Listener {
        fun onLaunchPlayStore()
        fun onSubmitFeedBack()
        fun onCancel()
    }

    companion object {
        const val TAG = "RatingDialogFragment"
    }

    /**
     * Slot i uses tvDay(i+1) and pro(i+1), and line i joins slot i to slot i+1, which gives six
     * lines for seven days. Streak entries are mapped to slots by their sorted index, so the list
     * is expected to hold at most seven entries; an eighth would index past the arrays.
     */
    fun updateDailyStreak() {
        val userSteakData=SharedPreferenceManager.getUserStreakData()
        val streakTvDays = arrayOf(
            requireView().findViewById<AppCompatTextView>(R.id.tvDay1),
            requireView().findViewById<AppCompatTextView>(R.id.tvDay2),
            requireView().findViewById<AppCompatTextView>(R.id.tvDay3),
            requireView().findViewById<AppCompatTextView>(R.id.tvDay4),
            requireView().findViewById<AppCompatTextView>(R.id.tvDay5),
            requireView().findViewById<AppCompatTextView>(R.id.tvDay6),
            requireView().findViewById<AppCompatTextView>(R.id.tvDay7),
        )

        val progressbarArr = arrayOf(
            requireView().findViewById<ProgressBar>(R.id.pro1),
            requireView().findViewById<ProgressBar>(R.id.pro2),
            requireView().findViewById<ProgressBar>(R.id.pro3),
            requireView().findViewById<ProgressBar>(R.id.pro4),
            requireView().findViewById<ProgressBar>(R.id.pro5),
            requireView().findViewById<ProgressBar>(R.id.pro6),
            requireView().findViewById<ProgressBar>(R.id.pro7)
        )
        val lineViews = arrayOf(
            requireView().findViewById<View>(R.id.vLine1),
            requireView().findViewById<View>(R.id.vLine2),
            requireView().findViewById<View>(R.id.vLine3),
            requireView().findViewById<View>(R.id.vLine4),
            requireView().findViewById<View>(R.id.vLine5),
            requireView().findViewById<View>(R.id.vLine6)
        )
        // A positive score replaces the count text set in onViewCreated; null data or a score of 0
        // leaves that text as it was.
        val score=userSteakData?.score?:0
        if(score>0){
            requireView().findViewById<AppCompatTextView>(R.id.tvStreakCount)?.let { tvStreakCount->
                tvStreakCount.text = context?.resources?.getQuantityString(R.plurals.n_days, score, score) ?: ""
            }

        }
        if(userSteakData!=null&& !userSteakData.userStreaks.isNullOrEmpty()){
            // Sorts the list in place, using the element type's natural ordering, and that order
            // decides which slot each day lands in.
            userSteakData.userStreaks?.sort()
            val size=userSteakData.userStreaks.size
            for(index in 0 until size){
             var streak=userSteakData.userStreaks[index]
                // When the separate userStreak has the same date as this entry, its values are
                // drawn instead of the list entry's.
                if(userSteakData.userStreak!=null&&userSteakData.userStreak!!.date==streak.date) streak=userSteakData.userStreak!!

                var date=TimeUtils.string2DateFormat2(streak.date,requireContext())
                val weekDay=  TimeUtils.getDayInitialFromDate(streak.date)
                val durationCompleted=streak.durationCompleted?.toInt()?:0
                val duration=streak.streak?.duration?.toInt()?:0
                // A day counts as incomplete when it is not flagged complete and either has no
                // target duration or has not reached it. For example, with a target of 10 and 4
                // completed, today's slot gets a white circle and a bar with max 10 and progress
                // 4. Incomplete past days keep the layout's default look. A target of 0 leaves the
                // bar hidden.
                if(!streak.isStreakCompleted&&(streak.streak?.duration==null||durationCompleted<duration)) {
                    if(TimeUtils.isToday(date)) {
                        streakTvDays[index]!!.background = ContextCompat.getDrawable(requireContext(),R.drawable.circle_white)
                        if(duration>0) {
                            progressbarArr[index]!!.visibility = View.VISIBLE
                            progressbarArr[index]!!.max = duration
                            progressbarArr[index]!!.progress = streak.durationCompleted?.toInt()?:0


                        }

                    }
                }
                else {

                    // The connector is colored only when the next day is also complete. For
                    // example, completed slots 0 and 1 color vLine1, while the last slot has no
                    // following line, which the bounds check guards.
                    if(index+1 <  userSteakData.userStreaks!!.size && userSteakData.userStreaks[index+1].isStreakCompleted)  lineViews[index]!!.setBackgroundColor(Color.parseColor("#FF5C00"))
                    streakTvDays[index]!!.background = ContextCompat.getDrawable(requireContext(),R.drawable.circle_streak)
                    // Today's completed day shows a full bar at 100 out of 100.
                    if(TimeUtils.isToday(date)) {
                        progressbarArr[index]!!.max = 100
                        progressbarArr[index]!!.progress = 100
                        progressbarArr[index]!!.visibility = View.VISIBLE
                    }

                }
              // Drops the last character of the weekday initial string, so a three-character value
              // shows its first two.
              streakTvDays[index]!!.text=weekDay.substring(0,weekDay.length-1)
            }
        }

    }


}
