/*
 * Shows the detail screen for one course. It reads the passed course and two source labels from
 * the launching intent, asks the view model for the full course, and fills in the header, status,
 * day count and series list when CoursesModule.Listener reports success; on failure it shows the
 * error message instead. Button taps go through companion helpers that log a "course" analytics
 * event and then act, for example by rendering the certificate layout off-screen to a JPEG for
 * download or sharing. RxBus actions either re-read the user name or fetch the course again with
 * updateCourse set, so the next success publishes UPDATE_COURSE instead of logging a load event.
 * The course field is replaced on every successful fetch, and the click and event handlers read
 * whatever it holds when they run.
 */
package com.elsator.android.views.courses

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.CourseApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ActivityCourseDetailsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ShareManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.CourseSeriesAdapter
import com.elsator.android.views.editProfile.EditProfileActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.abs

/**
 * Receives course detail results through CoursesModule.Listener. The companion helpers take this
 * activity as an explicit argument and reach into its binding and fields.
 */
class CourseDetailActivity : BaseActivity(), CoursesModule.Listener {

    /**
     * Assigned in onCreate before any listener is registered, so every click and Rx handler can
     * rely on it being set.
     */
    lateinit var binding: ActivityCourseDetailsBinding

    var viewModel: CourseViewModel? = null
    /**
     * Starts as the "course" intent extra and stays null if the launcher passed none. Each
     * successful fetch replaces it with response.course.
     */
    var course: Course? = null
    /**
     * Holds a copy of course with continueSeries cleared. After a fetch, seriesList is cleared on
     * the copy as well.
     */
    var tempCourse: Course? = null
    /**
     * Set by an UPDATE_SERIES_INTRO_SCREEN action and cleared by the next successful fetch, which
     * then publishes UPDATE_COURSE.
     */
    var updateCourse = false
    /**
     * Both source labels are attached to every analytics event this screen sends; they stay null
     * when the intent omits them.
     */
    var sourceScreen: String? = null
    var sourceSection: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is applied before setContentView, so the inflated views pick up its
        // attributes.
        this.setTheme(R.style.BasicTheme)
        binding = ActivityCourseDetailsBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorAccent)

        this.viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
            CourseViewModel::class.java
        )

        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it, this)
        }

        // Each extra is read only when present, which matches startActivity putting only non-null
        // values.
        if (intent.hasExtra("course")) {
            course = intent?.getParcelableExtra<Course>("course")!!
            tempCourse = course?.copy()
            tempCourse?.continueSeries = null
        }

        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent?.getStringExtra("source_screen")!!
        }

        if (intent.hasExtra("source_section")) {
            sourceSection = intent?.getStringExtra("source_section")!!
        }

        binding.ctaDownload.setOnClickListener { onDownloadClicked(it, this) }

        // Sent after the extras are read, so the event carries the source labels and the course as
        // passed in, before any fetch.
        EventsManager
            .setEventName("course")
            .addProperty("status", "detail_screen_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("course_id", course?.id)
            .addProperty("course_title", course?.title)
            .addProperty("course_slug", course?.slug)
            .send()

        binding.ctaStart.setOnClickListener { onLockClicked(this, binding.ctaStart) }

        binding.certCont.setOnClickListener {
            onCertificateLockClicked(
                this,
                binding.certCont
            )
        }
        binding.ctaShare.setOnClickListener { onShareClicked(this, binding.ctaShare) }
        binding.editNameCont.setOnClickListener { onEditNameClicked(this, binding.editNameCont) }

        // The progress state stays up until a success or failure callback hides it. While it
        // shows, share taps and series play taps are ignored.
        binding.states.showProgress()
        // The call passes course as it came from the intent, which may be null; the result arrives
        // through onGetCourseApiResponseSuccess or onGetCourseApiResponseFailure.
        viewModel?.getCourseDetail(course)

        // The subscription is added to rxDisposable. Each action is routed through
        // onRxEventPosted, which moves handling onto the UI thread.
        rxDisposable.add(RxBus.listen(RxEvent.Action::class.java).subscribe { action ->
            onRxEventPosted(this, action)
        })

        // The offset i is 0 when the bar is fully expanded and reaches -totalScrollRange when
        // fully collapsed. For example, with a range of 600 and i = -180, scrollPer is 0.3, so the
        // title and the solid toolbar background appear. A range of 0 gives 0/0 = NaN, which fails
        // the comparison and keeps the transparent branch.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val scrollPer: Float = abs(i).toFloat() / appBarLayout.totalScrollRange
            when {
                scrollPer >= 0.3 -> {
                    binding.toolbar.title = course?.title
                    binding.toolbar.setBackgroundColor(Color.parseColor("#010101"))
                }
                else -> {
                    binding.toolbar.title = ""
                    binding.toolbar.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
        })
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it logs the failure, removes the
     * spinner and shows the server message as the empty-state title.
     */
    override fun onGetCourseApiResponseFailure(errorCode: Int, message: String) {
        if (!isFinishing) {

            EventsManager
                .setEventName("course")
                .addProperty("status", "course_detail_api_failed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("course_id", course?.id)
                .addProperty("course_title", course?.title)
                .addProperty("course_slug", course?.slug)
                .send()

            binding.states.hideProgress()
            binding.states.setEmptyStateTitleV2(message)
        }
    }

    /**
     * Expects course to hold the fetched details; it is called only after a successful response.
     * The user name comes from selfUser.
     */
    fun setDetail() {

        binding.tvTitle.text = course?.title
        binding.collapsingToolbar.title = course?.title
        binding.tvListTitle.text = course?.seriesListTitle
        binding.tvUserName.text = selfUser?.name
        binding.ctaStart.text = course?.cta
        // The same sentence is rebuilt in saveImageToStorage for the rendered certificate.
        binding.tvCertificateMess.text = StringBuilder()
            .append("for completing a course in ")
            .append(course?.title)
            .append(" offered by Learnova")
            .toString()

        // parseColor accepts forms such as #RRGGBB or #AARRGGBB.
        if (course?.colors?.defaultColor != null) {
            binding.tvDays.setTextColor(android.graphics.Color.parseColor(course?.colors?.defaultColor))
        }

        // If defaultColor already carries an alpha pair, inserting another one makes a string
        // parseColor rejects. The empty catch then leaves gradientBg as it was.
        if (course?.colors?.defaultColor != null) {
            try {
                // the middle stop is the course color at 50% alpha
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        android.graphics.Color.parseColor("#00000000"),
                        android.graphics.Color.parseColor(course?.colors?.defaultColor?.replace("#", "#80")),
                        android.graphics.Color.parseColor("#00000000")
                    )
                )
                binding.gradientBg.background = gradient
                binding.gradientBg.alpha = 0.6f
                binding.gradientBg.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        // Renders as two spaces, the dot string, two spaces and then durationTitle, so it reads as
        // a continuation of tvDays.
        binding.tvMins.text = StringBuilder()
            .append("  ")
            .append(getString(R.string.dot))
            .append("  ")
            .append(course?.durationTitle)
            .toString()

        // A completed course hides the day/duration line, the progress block and the start button,
        // and shows the status line, the certificate download and name editing. The download label
        // reuses cta.
        if (course?.isCompleted == true) {
            binding.tvDays.visibility = View.GONE
            binding.tvMins.visibility = View.GONE
            binding.certificateFader.visibility = View.GONE
            binding.statusCont.visibility = View.GONE
            binding.tvStatus1.visibility = View.VISIBLE
            binding.downloadCont.visibility = View.VISIBLE
            binding.editNameCont.visibility = View.VISIBLE
            binding.ctaStart.visibility = View.GONE
            binding.tvStatus1.text = course?.statusTitle
            binding.tvDownload.text = course?.cta

        } else {
            binding.tvDays.visibility = View.VISIBLE
            binding.tvMins.visibility = View.VISIBLE
            binding.tvStatus1.visibility = View.GONE
            binding.statusCont.visibility = View.VISIBLE
            binding.certificateFader.visibility = View.VISIBLE
            binding.downloadCont.visibility = View.GONE
            binding.editNameCont.visibility = View.GONE
            binding.ctaStart.visibility = View.VISIBLE
            binding.editNameCont.visibility = View.GONE
            binding.tvStatus2.text = course?.statusTitle
        }

        // Locked courses always show the total, such as "10 Days". Unlocked courses show progress
        // only when completedSeries is above 0: 3 of 10 gives "3/10 Days", while 0 or null falls
        // back to "10 Days".
        if (course?.isLocked == true) {
            binding.tvDays.text = StringBuilder()
                .append(course?.nSeries)
                .append(" Days")
                .toString()
        } else {
            if ((course?.completedSeries ?: 0) > 0) {
                binding.tvDays.text = StringBuilder()
                    .append(course?.completedSeries)
                    .append('/')
                    .append(course?.nSeries)
                    .append(" Days")
                    .toString()
            } else {
                binding.tvDays.text = StringBuilder()
                    .append(course?.nSeries)
                    .append(" Days")
                    .toString()
            }
        }

        // A new adapter is built on every call, so a re-fetch replaces the whole list instead of
        // updating it in place.
        setAdapter()
    }

    /**
     * Ignored once the activity is finishing. The order matters: course is replaced first, so the
     * publish or log and then setDetail all see the new data.
     */
    override fun onGetCourseApiResponseSuccess(response: CourseApiResponse) {

        if (!isFinishing) {

            binding.states.hideProgress()
            course = response.course

            binding.appBar.visibility = View.VISIBLE
            // tempCourse is rebuilt from the new course, without its continue series and series
            // list.
            tempCourse = course?.copy()
            tempCourse?.continueSeries = null
            tempCourse?.seriesList = null

            // The flag is cleared here, so only the first success after an
            // UPDATE_SERIES_INTRO_SCREEN action publishes, and that fetch logs no load event.
            if (updateCourse) {
                updateCourse = false
                // The published course has seriesList set to null, so listeners receive the course
                // fields without the series list.
                var c = course?.copy()
                c?.seriesList = null
                RxBus.publish(
                    RxEvent.Action(
                        RxEventType.UPDATE_COURSE,
                        c!!
                    )
                )
            } else {
                EventsManager
                    .setEventName("course")
                    .addProperty("status", "course_detail_api_loaded")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("course_id", course?.id)
                    .addProperty("course_title", course?.title)
                    .addProperty("course_slug", course?.slug)
                    .send()
            }

            setDetail()
        }
    }

    /**
     * The lock state is fixed when the adapter is built, so it reflects course at the time of the
     * last setDetail call.
     */
    fun setAdapter() {

        val adapter = CourseSeriesAdapter(
            this,
            course?.isLocked == true,
            object : CourseSeriesAdapter.Listener {
                // A Series tap counts as a play only when no progress is showing and course is
                // non-null and unlocked. In that case it logs the play, copies the "unit" query
                // parameter of the series uri into lastContentUnit (a uri with unit=4 stores "4"),
                // and returns. Every other tap falls through to the lock event below.
                override fun onItemClick(position: Int, entity: Any) {

                    if (entity is Series) {
                        if (!binding.states.isProgressShown) {
                            if (course != null && !course?.isLocked!!) {
                                EventsManager
                                    .setEventName("course")
                                    .addProperty("status", "series_play_clicked")
                                    .addProperty(
                                        "source_screen",
                                        sourceScreen
                                    )
                                    .addProperty(
                                        "source_section",
                                        sourceSection
                                    )
                                    .addProperty(
                                        "course_id",
                                        course?.id
                                    )
                                    .addProperty(
                                        "course_title",
                                        course?.title
                                    )
                                    .addProperty(
                                        "course_slug",
                                        course?.slug
                                    )
                                    .addProperty(
                                        "series_id",
                                        entity.id
                                    )
                                    .addProperty(
                                        "series_title",
                                        entity.title
                                    )
                                    .addProperty(
                                        "series_slug",
                                        entity.slug
                                    )
                                    .sendToWebEngageAsWell()
                                    .send()

                                val uri = entity.uri?.toUri()
                                // This local position shadows the click position parameter. A uri
                                // without a "unit" parameter leaves lastContentUnit unchanged.
                                val position = uri?.getQueryParameter("unit")
                                position?.let {
                                    entity.lastContentUnit = position
                                }

                                // Returning here keeps a play tap from also being logged as
                                // series_lock_clicked.
                                return
                            }
                        }
                    }

                    EventsManager
                        .setEventName("course")
                        .addProperty("status", "series_lock_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("course_id", course?.id)
                        .addProperty("course_title", course?.title)
                        .addProperty("course_slug", course?.slug)
                        .send()
                }

                override fun onPagination(positionStart: Int, itemCount: Int) {}

                override fun onScrollBack(alreadyLoadedFully: Boolean) {}
            })

        // seriesList must hold an ArrayList at this point, because the cast throws on null or on
        // another list type.
        val data = course?.seriesList as ArrayList<Any>
        // The third argument is the list size, or 0 when the list is null.
        adapter.addItems(data, false, course?.seriesList?.size ?: 0)

        val layoutManager = WrapContentLinearLayoutManager(this)
        binding.rcvItems.layoutManager = layoutManager
        binding.rcvItems.adapter = adapter
    }

    /**
     * Renders the certificate layout off-screen, saves it as a JPEG in external storage and then,
     * after 500 ms, either shares it (isShare true) or posts a download notification. Only the
     * download path swaps the button icon for a spinner and restores it afterwards.
     * onDownloadClicked checks that spinner to block repeat taps.
     */
    private fun saveImageToStorage(
        isShare: Boolean = false
    ) {
        if (!isShare) {
            binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.certiProgressBar.visibility = View.VISIBLE
        }

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the throwaway LinearLayout root. So view is that
        // wrapper, and the background, layout params and bitmap apply to it.
        val view: View =
            inflater.inflate(R.layout.course_certificate_layout, LinearLayout(this), true)
        view.setBackgroundColor(CommonUtil.getColorFromAttr(R.color.white))
        val userName: TextView? = view.findViewById<AppCompatTextView>(R.id.tvUserName)
        val certHead = view.findViewById<AppCompatTextView>(R.id.tvCertificateMess)
        // The name comes from the stored user, not from selfUser.
        val user: User? = SharedPreferenceManager.getUser()
        if (userName != null) {
            userName.text = user?.name
        }

        val certMess = StringBuilder()
            .append("for completing a course in ")
            .append(course?.title)
            .append(" offered by Learnova")
            .toString()

        certHead?.text = certMess

        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The view is never attached to a window, so it has no size until it is measured and laid
        // out. UNSPECIFIED in both directions gives the content's natural size, which becomes the
        // bitmap size.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // The drawing cache holds a bitmap of the measured size built from the laid-out view.
        val bitmap = view.drawingCache
        val f: File
        // If the file cannot be created, the method restores the download button, shows a toast
        // and returns before writing anything.
        f = try {
            CommonUtil.createExternalStorageImageFile(
                "learnova_course_certificate"
            )
        } catch (ioException: IOException) {
            if (!isShare) {
                binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_download_1, 0, 0, 0
                )
                binding.certiProgressBar.visibility = View.GONE
            }

            Toast.makeText(this, "Error occurred while creating file", Toast.LENGTH_SHORT).show()
            return
        }

        // FileProvider builds a content uri for the file. The authority must match a provider
        // declared in the manifest, or getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(
            this,
            "com.elsator.android.provider", f
        )

        try {
            val fOutputStream = FileOutputStream(f)
            // The image is written as JPEG at quality 90. The stream is closed only when compress
            // returns normally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream)
            fOutputStream.close()
            if (isShare) {
                Toast.makeText(this, "File saved to downloads", Toast.LENGTH_SHORT).show()
            }

            if (isShare) {
                // The share payload is a fresh Course carrying only id, slug, title, shareMessage
                // and the certificate's content uri as certificateIcon.
                val temp = Course().apply {
                    id = course?.id
                    slug = course?.slug
                    title = course?.title
                    certificateIcon = uri.toString()
                    shareMessage = course?.shareMessage
                }
                // The no-argument Handler binds to the current thread's looper, here the main
                // thread, so the share starts there after 500 ms.
                Handler().postDelayed({ shareCertificate(this, temp) }, 500)

            } else {
                // On the download path, onCertificateSaved posts the notification and restores the
                // button 500 ms after the file is written.
                Handler().postDelayed({ onCertificateSaved(this, isShare) }, 500)
            }

        } catch (e: IOException) {
            if (!isShare) {
                binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_download_1, 0, 0, 0
                )
                binding.certiProgressBar.visibility = View.GONE
            }

            Toast.makeText(this, "Error occurred while creating camera file", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Posts a notification whose tap opens the system downloads view. The id comes from
     * SharedPreferenceManager, and the group summary flag makes it stand as its own group head.
     */
    private fun sendNotification() {

        val str = StringBuilder()
            .append("Click to see '")
            .append(course?.title)
            .append("' certificate")
            .toString()

        val notficationId = SharedPreferenceManager.getNotificationId()
        val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent: PendingIntent
        // PendingIntent.FLAG_IMMUTABLE exists only from API 23, so older devices get
        // FLAG_UPDATE_CURRENT alone.
        pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val channelId = getString(R.string.notification_default_channel_id)
        val channelNameString = getString(R.string.notification_default_channel_name)
        val channelIdF = getString(R.string.notification_vibrate_channel_id)
        val channelNameStringF = getString(R.string.notification_vibrate_channel_name)
        val defaultNotificationChannelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, defaultNotificationChannelId)
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification)
        notificationBuilder.setContentTitle("Certificate Downloaded")
        notificationBuilder.setContentText(str)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setGroup(CommonUtil.getNotificationGroup(this))
        notificationBuilder.setGroupSummary(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setDefaults(-0x1)
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From Android O a notification needs an existing channel. The builder's channel is
        // switched to channelId, and that channel is created first; creating a channel that
        // already exists only updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId)
            val createChannel =
                createChannel(false, channelId, channelNameString)
            notificationManager.createNotificationChannel(createChannel)
        }
        notificationManager.notify(notficationId, notificationBuilder.build())
    }

    /**
     * Creates a high-importance channel. hasCustomSound only turns on vibration and lights, and
     * sendNotification passes false.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createChannel(
        hasCustomSound: Boolean,
        channelId: String,
        channelNameString: String
    ): NotificationChannel {
        val mChannel = NotificationChannel(
            channelId, channelNameString,
            NotificationManager.IMPORTANCE_HIGH
        )
        if (hasCustomSound) {
            mChannel.enableVibration(true)
            mChannel.enableLights(true)
        }
        return mChannel
    }

    /**
     * Builds a collapsed custom notification view with the big icon hidden and the title and
     * description rendered from HTML.
     */
    private fun getNotificationLayoutCollapsed(
        title: String,
        desc: String,
        path: String? = null
    ): RemoteViews {
        val views = RemoteViews(packageName, R.layout.notification_collapsed_layout1)
        views.setViewVisibility(R.id.big_icon, View.GONE)
        views.setViewVisibility(R.id.content_title, View.VISIBLE)
        views.setViewVisibility(R.id.content_text, View.VISIBLE)
        // The flags overload of Html.fromHtml exists only from API 24; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            views.setTextViewText(R.id.content_title, Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))
            views.setTextViewText(R.id.content_text, Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT))
        } else {
            views.setTextViewText(R.id.content_title, Html.fromHtml(title))
            views.setTextViewText(R.id.content_text, Html.fromHtml(desc))
        }
        return views
    }

    /**
     * The helpers take the activity explicitly instead of capturing it, so each one works on
     * whichever instance calls it.
     */
    companion object {

        val TAG = "CourseDetailActivity"

        /**
         * Only non-null values are added as extras, so any that are omitted leave the matching
         * field null in onCreate.
         */
        fun startActivity(context: Context, course: Course?, sourceScreen: String? = null, sourceSection: String? = null) {
            val intent = Intent(context, CourseDetailActivity::class.java)
            course?.let {
                intent.putExtra("course", it)
            }
            sourceScreen?.let {
                intent.putExtra("source_screen", it)
            }
            sourceSection?.let {
                intent.putExtra("source_section", it)
            }
            context.startActivity(intent)
        }

        /**
         * Only logs the tap, and only when there is no user or the user is not premium.
         */
        private fun onLockClicked(activity: CourseDetailActivity, view: View) {
            if (activity.selfUser == null || !activity.selfUser!!.isPremium) {
                EventsManager
                    .setEventName("course")
                    .addProperty("status", "lock_clicked")
                    .addProperty("source_screen", activity.sourceScreen)
                    .addProperty("source_section", activity.sourceSection)
                    .addProperty("course_id", activity.course?.id)
                    .addProperty("course_title", activity.course?.title)
                    .addProperty("course_slug", activity.course?.slug)
                    .send()
            }
        }

        /**
         * Behaves like onLockClicked but logs under a certificate-specific status.
         */
        private fun onCertificateLockClicked(activity: CourseDetailActivity, view: View) {
            if (activity.selfUser == null || !activity.selfUser!!.isPremium) {
                EventsManager
                    .setEventName("course")
                    .addProperty("status", "certificate_lock_clicked")
                    .addProperty("source_screen", activity.sourceScreen)
                    .addProperty("source_section", activity.sourceSection)
                    .addProperty("course_id", activity.course?.id)
                    .addProperty("course_title", activity.course?.title)
                    .addProperty("course_slug", activity.course?.slug)
                    .send()
            }
        }

        /**
         * Ignored while the detail request is still loading. Otherwise it logs the tap and renders
         * the certificate for sharing.
         */
        private fun onShareClicked(activity: CourseDetailActivity, view: View) {
            if (!activity.binding.states.isProgressShown) {

                EventsManager
                    .setEventName("course")
                    .addProperty("status", "share_clicked")
                    .addProperty("source_screen", activity.sourceScreen)
                    .addProperty("source_section", activity.sourceSection)
                    .addProperty("course_id", activity.course?.id)
                    .addProperty("course_title", activity.course?.title)
                    .addProperty("course_slug", activity.course?.slug)
                    .send()

                activity.saveImageToStorage(true)
            }
        }

        private fun onEditNameClicked(activity: CourseDetailActivity, view: View) {

            EventsManager
                .setEventName("course")
                .addProperty("status", "edit_name_clicked")
                .addProperty("source_screen", activity.sourceScreen)
                .addProperty("source_section", activity.sourceSection)
                .addProperty("course_id", activity.course?.id)
                .addProperty("course_title", activity.course?.title)
                .addProperty("course_slug", activity.course?.slug)
                .send()

            // The editor is opened with "course" as its source argument.
            activity.startActivity(EditProfileActivity.createIntent(activity, "course"))
        }

        /**
         * UPDATE_PROFILE re-reads the stored user and refreshes only the certificate name.
         * UPDATE_SERIES_INTRO_SCREEN sets updateCourse and fetches the course again without
         * showing progress. All other types are ignored.
         */
        private fun onRxActionHandled(action: RxEvent.Action, activity: CourseDetailActivity) {
            val type: RxEventType = action.eventType
            when (type) {

                RxEventType.UPDATE_PROFILE -> {
                    activity.selfUser = SharedPreferenceManager.getUser()
                    activity.binding.tvUserName.text = activity.selfUser?.name
                }

                RxEventType.UPDATE_SERIES_INTRO_SCREEN -> {
                    activity.updateCourse = true
                    activity.viewModel?.getCourseDetail(activity.course)
                }

                else -> {
                }
            }
        }

        private fun onRxEventPosted(activity: CourseDetailActivity, event: RxEvent.Action) {
            // Handling is posted to the UI thread, so view updates are safe whichever thread the
            // event arrives on.
            activity.runOnUiThread { onRxActionHandled(event, activity) }
        }

        private fun onDownloadClicked(view: View, activity: CourseDetailActivity) {

            // A visible spinner means a save is already running, so the tap is dropped without
            // logging.
            if (activity.binding.certiProgressBar.visibility != View.VISIBLE) {
                EventsManager
                    .setEventName("course")
                    .addProperty("status", "download_clicked")
                    .addProperty("source_screen", activity.sourceScreen)
                    .addProperty("source_section", activity.sourceSection)
                    .addProperty("course_id", activity.course?.id)
                    .addProperty("course_title", activity.course?.title)
                    .addProperty("course_slug", activity.course?.slug)
                    .send()

                activity.saveImageToStorage()
            }
        }

        private fun onBackClicked(view: View, activity: CourseDetailActivity) {
            activity.onBackPressed()
        }

        /**
         * Always posts the notification. The button icon is restored only when the certificate was
         * not shared.
         */
        private fun onCertificateSaved(activity: CourseDetailActivity, isShared: Boolean) {
            activity.sendNotification()

            if (!isShared) {
                activity.binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_download_1, 0, 0, 0
                )
                activity.binding.certiProgressBar.visibility = View.GONE
            }
        }

        /**
         * Passes the certificate-bearing Course to ShareManager. When sharing completes, the state
         * view is hidden unless the activity is finishing.
         */
        private fun shareCertificate(activity: CourseDetailActivity, course: Course) {
            ShareManager(activity, course,
                object : ShareManager.ShareListener {
                    override fun onShareTaskInitiated() {}
                    override fun onUpdateSharePercentage(current: Int, total: Int) {
                        if (activity.isFinishing) {
                        }
                    }

                    override fun onShareTaskCompleted(isShared: Boolean?) {
                        if (!activity.isFinishing) {
                            activity.binding.states.hideViewItself()
                        }
                    }
                },
                "*",
                "share-all",
                "course_detail")
        }
    }
}
