/*
 * Builds and launches an Android share for one content object, logging it as a "share" analytics
 * event. Construction does all the work: the init block checks the runtime type of anyType, fills
 * the message, share link, media source and event parameters, then picks one delivery path. A
 * video media URL wins over an image URL, which wins over a local image Uri; without any of them
 * the text is shared at once through startShare. The download paths hand this task, a started
 * performance trace and the shared message holder to helper objects. startShare either targets one
 * of four package ids or opens a system chooser whose choice is reported through
 * createPendingIntent.
 */
package analytics4

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.provider.Telephony
import android.util.Log
import android.widget.Toast
import androidx.media3.datasource.TaskCallable
import auth.DisposableHolder
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.elsator.android.R
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.receiver.ShareChosenIntentReceiver
import io.reactivex.Observable
import java.net.URL
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.popularshows.ActionDispatcher
import app.preferences.AppPrefs
import app.analytics2.AppUtils2
import app.analytics2.LogHelper

/**
 * Creating an instance starts the share immediately, so callers only construct it. targetPackage
 * both sets the event status and decides routing in startShare; medium and source go into the
 * event and into the chooser broadcast.
 */
class ShareContentTask(
    val context: Context,
    val anyType: Any,
    val shareCallback: ShareCallback,
    val targetPackage: String,
    val medium: String? = null,
    val source: String? = null,
) {

    /**
     * Within this class only onSuccess and onCancel are invoked; onError is never called here.
     */
    interface ShareCallback {
        fun onSuccess()
        fun onCancel()
        fun onError(messageResId: Int)
    }

    val tag = ShareContentTask::class.java.simpleName

    /**
     * Stays null unless anyType matched one of the six branches in init, so for an Answer or a
     * String every putParam and send call below is skipped through the safe call.
     */
    var eventBuilder: AnalyticsLogger.EventBundle? = null

    /**
     * Set only for a VideoContentUnit, from its image string; a malformed string makes the URL
     * constructor throw and aborts construction.
     */
    var imageUrl: URL? = null
    var videoUrl: String? = null
    var shareLink: String? = null


    /**
     * Set only for a Course; it is used only when neither videoUrl nor imageUrl is set, which
     * always holds for a Course.
     */
    var imageUri: Uri? = null
    /**
     * Keeps a reference to the running image task so it can be cancelled.
     */
    var bitmapTask: SaveImageTask? = null
    /**
     * Keeps a reference to the running video request so it can be cancelled.
     */
    var videoDownloadTask: PaymentRequest? = null

    init {

        Telephony.Sms.getDefaultSmsPackage(context)

        // A mutable holder rather than a plain String, so the helper objects built below receive
        // the same holder that this block filled; it starts empty, so an unmatched type shares
        // empty text.
        val message = Ref.ObjectRef<String>()
        message.element = ""
        // Placeholder link used when a short link is missing; the Series branch repeats it as a
        // literal and the refer-and-earn branch has no fallback.
        val hash = "---"

        // For videos a server-supplied share message wins; otherwise the template is formatted
        // with category title, creator name and link.
        if (anyType is VideoContentUnit) {
            eventBuilder = AnalyticsLogger.createEvent("share")

            imageUrl = URL(anyType.image)

            // set video url if available
            if (AppUtils2.isNotBlank(anyType.content?.shareMediaURL)) {
                videoUrl = anyType.content?.shareMediaURL
            }

            shareLink = anyType.shortLink

            // A missing short link becomes "---", so the formatting below never sees null.
            if (shareLink == null) {
                shareLink = hash
            }
            if (AppUtils2.isNotBlank(anyType.shareMessage)) {
                // The blank check has already run, so the !! only unwraps a value known to be
                // present.
                message.element = anyType.shareMessage!!
            } else {
                // The !! on category title and creator name throw NullPointerException when either
                // is missing, which aborts construction.
                message.element =
                    context.getString(
                        R.string.video_share_message,
                        anyType.category?.title!!,
                        anyType.creator?.name!!,
                        shareLink
                    )
            }


            eventBuilder?.putParam("video_id", anyType.id)
            eventBuilder?.putParam("video_title", anyType.title)
            eventBuilder?.putParam("video_slug", anyType.slug)
            context.getString(R.string.share_dialog_title_video)

        } else if (anyType is User) {

            eventBuilder = AnalyticsLogger.createEvent("share")

            // With no stored user the left side is null, so is_self is false unless the profile id
            // is null as well.
            if (AppPrefs.user?.id == anyType.id) {
                eventBuilder?.putParam("is_self", true)
            } else {
                eventBuilder?.putParam("is_self", false)
            }
            eventBuilder?.putParam("profile_id", anyType.id)

            shareLink = anyType.shortLink

            if (shareLink == null) {
                shareLink = hash
            }


            // Three message sources in order: the server message, the category template, then the
            // plain-name template. When a category exists but its title is null the literal
            // "<Category>" fills the slot; a null name throws through !!.
            if (AppUtils2.isNotBlank(anyType.shareMessage)) {
                message.element = anyType.shareMessage!!
            } else if (anyType.category != null) {
                message.element = context.getString(
                    R.string.profile_share_message,
                    anyType.category?.title ?: "<Category>",
                    anyType.name!!,
                    shareLink
                )
            } else {
                message.element =
                    context.getString(R.string.profile_share_message1, anyType.name!!, shareLink)
            }


            context.getString(R.string.share_dialog_title_profile)
        } else if (anyType is Category) {

            eventBuilder = AnalyticsLogger.createEvent("share")


            shareLink = anyType.shortLink

            if (shareLink == null)
                shareLink = hash

            if (AppUtils2.isNotBlank(anyType.shareMessage)) {
                message.element = anyType.shareMessage!!

            } else {
                // The category title is unwrapped with !!, so a category without a title throws
                // here.
                message.element =
                    context.getString(
                        R.string.category_share_message,
                        anyType.title!!,
                        shareLink
                    )
            }

            eventBuilder?.putParam("category_id", anyType.id)
            eventBuilder?.putParam("category_title", anyType.title)
            eventBuilder?.putParam("category_slug", anyType.slug)
            context.getString(R.string.share_dialog_title_category)
        } else if (anyType is Series) {

            eventBuilder = AnalyticsLogger.createEvent("share")

            if (anyType.image == null) {
                anyType.homeIcon
            }

            // set video url if available
            if (AppUtils2.isNotBlank(anyType.shareMediaURL)) {
                videoUrl = anyType.shareMediaURL
            }
            shareLink = anyType.shortLink

            if (shareLink == null) {
                shareLink = "---"
            }

            // Falls back to the image title when the display title is blank.
            var displayName = anyType.actualDisplayTitle
            if (AppUtils2.isBlank(displayName)) {
                displayName = anyType.actualImageTitle
            }

            // Example: displayName "  My Show " and link L give "Watch this on <app name>:\n*My
            // Show*\nL". If both titles are null, string concatenation inserts the text "null".
            message.element =
                "Watch this on " + context.getString(com.razorpay.R.string.app_name) + ":\n*" + displayName?.trim() + "*\n" + shareLink


            // Video id and slug are logged only when the series carries a video item; the series
            // fields are logged either way.
            if (anyType?.tVideoItem != null) {
                eventBuilder?.putParam("video_id", anyType?.tVideoItem?.id)
                eventBuilder?.putParam(
                    "video_slug",
                    anyType?.tVideoItem?.slug
                )
            }
            eventBuilder?.putParam("series_id", anyType?.id)
            eventBuilder?.putParam("series_title", anyType?.title)
            eventBuilder?.putParam("series_slug", anyType?.slug)


        } else if (anyType is Course) {

            eventBuilder = AnalyticsLogger.createEvent("share")

            imageUri = Uri.parse(anyType.certificateIcon)

            // The course's own share message wins; otherwise a fixed caption is used.
            message.element = anyType.shareMessage ?: "Your course certificate"

            eventBuilder?.putParam("course_id", anyType.id)
            eventBuilder?.putParam("course_title", anyType.title)
            eventBuilder?.putParam("course_slug", anyType.slug)
        } else if (anyType is ReferAndEarnAPIResponse) {
            eventBuilder = AnalyticsLogger.createEvent("share")

            // No placeholder here: a null coupon link or share message becomes the text "null" in
            // the concatenated message.
            shareLink = (anyType as ReferAndEarnAPIResponse).profileCouponLink
            message.element =
                (anyType as ReferAndEarnAPIResponse).shareMessage + " " + shareLink

            eventBuilder?.putParam("referrer", shareLink)

        }
        // Added for every matched type, after the type-specific parameters.
        eventBuilder?.putParam("source", source)
        eventBuilder?.putParam("medium", medium)


        // This is a substring test, so any package id containing this string, including ones with
        // a suffix, counts as a direct intent open; all others are logged as the bottom tray
        // opening.
        if (targetPackage.contains("com.whatsapp")) {
            eventBuilder?.putParam("status", "intent_open")

        } else {
            eventBuilder?.putParam("status", "share_bottom_tray_open")

        }

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        shareCallback.onCancel()
        if (bitmapTask != null) {
            bitmapTask?.cancel(true)
            bitmapTask = null
        }
        if (videoDownloadTask != null) {
            videoDownloadTask?.cancel()
            videoDownloadTask = null
        }

        // Precedence: a video URL is downloaded first, even when an image URL is also set, as for
        // a VideoContentUnit that has both.
        if (videoUrl != null) {
            FirebasePerformance.getInstance()
            // The trace is started here and handed to the error handler, which gets the same
            // message holder.
            val trace = Trace.create("ShareVideoTask")
            trace.start()
            val helper = SignOutHelper.app
            val handler =
                VideoErrorReporter(this, trace, message)
            // The request is filled with the app context, listener, latch, id and loader, then
            // kept in videoDownloadTask so it can be cancelled.
            val pr = PaymentRequest()
            pr.context = helper
            pr.listener = handler
            pr.latch = CountDownLatch(1)
            pr.requestId = -1
            pr.loader = DisposableHolder()
            videoDownloadTask = pr
            // fromCallable defers the TaskCallable until subscription, runs it on the io scheduler
            // and delivers results on the main thread; nothing runs until subscribe is called.
            val observable = Observable.fromCallable(
                TaskCallable(videoUrl!!, pr, 5)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val action = ActionDispatcher(pr, 27)
            observable.subscribe(ListenerDispatcher(action, 4))

        } else if (imageUrl != null) {
            FirebasePerformance.getInstance()
            val trace = Trace.create("LoadBitmapURIFromURL")
            trace.start()
            val saveImageState =
                SaveImageState(this, trace, message)
            val task = SaveImageTask().let {
                it.context = context
                it.state = saveImageState
                it.payload = anyType
                it
            }
            LogHelper.buildLogTag(SaveImageTask::class.java)
            bitmapTask = task
            task.execute(imageUrl)
        } else if (imageUri != null) {
            // Only a Course reaches here, sharing its certificate Uri with the message.
            startShare(context, imageUri, message.element, targetPackage)
        } else {
            // Text-only share, for example a Category: no media is set, so startShare gets a null
            // Uri and the routing runs now.
            startShare(context, null, message.element, targetPackage)
        }
    }

    // builds the ACTION_SEND intent, bound to the given package unless it is blank
    fun buildIntent(uri: Uri?, message: String?, packageName: String?): Intent {
        // Defaults to plain text, and the package is bound only when non-blank, so the empty
        // string from the chooser path leaves any app free to handle it.
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        if (!AppUtils2.isBlank(packageName)) {
            share.setPackage(packageName)
        }
        share.putExtra(Intent.EXTRA_TEXT, message)
        // For the two package ids compared here the flag is false and the Uri is never attached,
        // so they receive text only. For every other package it is true, even with a null Uri, and
        // a non-null Uri is attached as EXTRA_STREAM.
        val isPossiblyAPostToIG =
            if (packageName.equals("com.instagram.android", true) || packageName.equals(
                    "com.Slack",
                    ignoreCase = true
                )
            ) {
                false
            } else {
                if (uri != null) {
                    if (videoUrl != null) {
                        share.type = "video/*"
                    } else {
                        share.type = "image/*"
                    }

                    share.putExtra(Intent.EXTRA_STREAM, uri)
                }
                true
            }

        if (isPossiblyAPostToIG)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Required because startShare may start this intent from a Context that is not an
        // Activity.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return share
    }

    /**
     * Builds the broadcast that the chooser fires when a target is picked, carrying source, medium
     * and per-type identifiers to ShareChosenIntentReceiver.
     */
    fun createPendingIntent(activity: Activity): PendingIntent {
        val intent = Intent(activity, ShareChosenIntentReceiver::class.java)


        intent.putExtra("source_screen", source)
        intent.putExtra("source_section", null as String?)
        intent.putExtra("medium", medium)
        Log.d("EventsManager", "source22222 $source null")

        // Each type sets its own extras plus a type tag; a type outside this list, or any other
        // String, gets only the source and medium extras.
        if (anyType is VideoContentUnit) {
            val video: VideoContentUnit = anyType
            intent.putExtra("id", video.id)
            intent.putExtra("slug", video.slug)
            intent.putExtra("title", video.title)
            intent.putExtra("type", "video")
        } else if (anyType is User) {

            val user: User = anyType
            intent.putExtra("id", user.id)
            intent.putExtra("type", "user")
        } else if (anyType is Category) {
            val category: Category = anyType
            intent.putExtra("id", category.id)
            intent.putExtra("slug", category.slug)
            intent.putExtra("title", category.title)
            intent.putExtra("type", "category")
        } else if (anyType is Series) {
            val series: Series = anyType
            intent.putExtra("id", series.id)
            intent.putExtra("slug", series.slug)
            intent.putExtra("title", series.title)
            intent.putExtra("type", "series")
        } else if (anyType is Answer) {
            val answer = anyType
            intent.putExtra("id", answer.id)
            intent.putExtra("type", "answer")
        } else if (anyType is ReferAndEarnAPIResponse) {
            intent.putExtra("referrer", (anyType).profileCouponLink)
            intent.putExtra("type", "refernearn")
        } else if (anyType is Course) {
            val course: Course = anyType
            intent.putExtra("id", course.id)
            intent.putExtra("slug", course.slug)
            intent.putExtra("title", course.title)
            intent.putExtra("type", "course")
        } else if (anyType is String && anyType.equals("invite_referrals")) {
            intent.putExtra("app_share", "--")
            intent.putExtra("type", "app_share")
        }

        // Request code 100 is fixed and FLAG_CANCEL_CURRENT is set, so each call cancels the
        // previously issued pending intent for this receiver; FLAG_IMMUTABLE meets the mutability
        // flag requirement of newer Android versions.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            100,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent
    }

    /**
     * onSuccess fires before the context check, so it is reported even when context is null and
     * nothing is launched.
     */
    fun startShare(context: Context?, uri: Uri?, message: String, packageName: String?) {
        shareCallback.onSuccess()
        if (context != null) {
            Log.d("EventsManager", "source $source")

            // The four package-specific branches follow one pattern: check the package is
            // installed, bind the intent to it, start it, and show that package's not-installed
            // toast when it is missing or the start throws. equals with ignoreCase returns false
            // for a null packageName, which then falls to the chooser.
            if (packageName.equals("com.whatsapp", true)) {
                if (AppUtils2.isPackageInstalled(
                        context, "com.whatsapp"
                    )
                ) {
                    val share =
                        buildIntent(
                            uri,
                            message,
                            "com.whatsapp"
                        )
                    try {
                        context.startActivity(share)
                    } catch (ex: Exception) {
                        Toast.makeText(
                            context,
                            R.string.msg_whatsapp_not_installed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else
                    Toast.makeText(
                        context,
                        R.string.msg_whatsapp_not_installed,
                        Toast.LENGTH_SHORT
                    ).show()
            } else if (packageName.equals("com.instagram.android", true)) {
                if (AppUtils2.isPackageInstalled(
                        context, "com.instagram.android"
                    )
                ) {


                    val share = buildIntent(
                        uri,
                        message,
                        "com.instagram.android"
                    )
                    try {
                        context.startActivity(share)
                    } catch (ex: java.lang.Exception) {
                        Toast.makeText(
                            context, R.string.msg_instagram_not_installed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        context, R.string.msg_instagram_not_installed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (packageName.equals(
                    "com.facebook.katana",
                    true
                )
            ) {
                if (AppUtils2.isPackageInstalled(
                        context,
                        "com.facebook.katana"
                    )
                ) {
                    val share = buildIntent(
                        uri,
                        message,
                        "com.facebook.katana"
                    )
                    try {
                        context.startActivity(share)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(
                            context,
                            R.string.msg_facebook_not_installed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        R.string.msg_facebook_not_installed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (packageName.equals(
                    "com.google.android.apps.messaging",
                    true
                )
            ) {
                if (AppUtils2.isPackageInstalled(
                        context,
                        "com.google.android.apps.messaging"
                    )
                ) {
                    val share = buildIntent(
                        uri,
                        message,
                        "com.google.android.apps.messaging"
                    )
                    try {
                        context.startActivity(share)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(
                            context,
                            R.string.msg_message_not_installed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        R.string.msg_message_not_installed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Log.d("EventsManager", "source1111 $source")

                // Chooser path: the intent is unbound, and each branch casts context to Activity
                // for createPendingIntent, so this path requires an Activity context or the cast
                // throws.
                val share = buildIntent(uri, message, "")
                // Only the chooser title differs by type; a type not listed here, such as a
                // String, starts no activity at all.
                if (anyType is VideoContentUnit) {
                    context.startActivity(
                        Intent.createChooser(share, context.resources.getString(
                            R.string.share_video_with_friends
                        ),
                            createPendingIntent(context as Activity).intentSender
                        )
                    )
                } else if (anyType is User) {
                    context.startActivity(
                        Intent.createChooser(share, context.resources.getString(
                            R.string.share_profile_with_friends
                        ),
                            createPendingIntent(context as Activity).intentSender
                        )
                    )
                } else
                    if (anyType is Category) {
                        context.startActivity(
                            Intent.createChooser(share, context.resources.getString(
                                R.string.share_category_with_friends
                            ),
                                createPendingIntent(context as Activity).intentSender
                            )
                        )
                    } else if (anyType is Series) {
                        context.startActivity(
                            Intent.createChooser(share, context.resources.getString(
                                R.string.share_series_with_friends
                            ),
                                createPendingIntent(context as Activity).intentSender
                            )
                        )
                    } else if (anyType is Answer) {
                        context.startActivity(
                            Intent.createChooser(share, context.resources.getString(
                                R.string.share_answer_with_friends
                            ),
                                createPendingIntent(context as Activity).intentSender
                            )
                        )
                    } else if (anyType is ReferAndEarnAPIResponse) {
                        context.startActivity(
                            Intent.createChooser(
                                share, context.resources.getString(
                                    R.string.share_referrer_link_with_friends
                                ),
                                createPendingIntent(context as Activity).intentSender
                            )
                        )
                    } else if (anyType is Course) {
                        // A Course reuses the referrer-link chooser title.
                        context.startActivity(
                            Intent.createChooser(share, context.resources.getString(
                                R.string.share_referrer_link_with_friends
                            ),
                                createPendingIntent(context as Activity).intentSender
                            )
                        )
                    }


            }

            // Sent once per startShare whenever context is non-null, whether an activity started
            // or only a toast was shown.
            eventBuilder?.send()

        }
    }

}
