/*
 * Builds and launches Android share intents for one content item passed as anyType, and records an
 * analytics share event for it. The item can be a video, profile, category, series, course, post,
 * activity, answer or referral response. Construction does all the work: the init block turns the
 * item into a share text, a short link and an optional media source. It then downloads a video
 * through ShareVideoTask, loads an image through LoadBitmapURIFromURL, or shares at once. Each
 * launch goes through startActivity, which targets one of four hard-coded app packages or opens a
 * system chooser whose callback reaches ShareChosenIntentReceiver through getPendingIntent. The
 * listener hears onShareTaskInitiated first, progress updates only for video downloads, and
 * onShareTaskCompleted last.
 */
package com.elsator.android.manager

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.os.StrictMode
import android.provider.Telephony
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.firebase.perf.FirebasePerformance
import com.elsator.android.R
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.ReferAndEarnAPIResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.receiver.ShareChosenIntentReceiver
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import java.io.File
import java.net.URL

/**
 * Holds the item and the share options for a single share; callers start sharing by constructing
 * it and keep the instance only to cancel pending downloads. packageName picks the target app,
 * status is recorded as medium, and source and sourceSection go to both the event and the chooser
 * broadcast.
 */
class ShareManager(
    var context: Context?,
    var anyType: Any,
    var listener: ShareListener?,
    var packageName: String?,
    var status: String? = null,
    var source: String? = null,
    var sourceSection: String? = null
) {

    val TAG = "ShareManager"

    /**
     * At most one of these two tasks is started per instance, since startShareTask picks a single
     * branch; cancelShareTask nulls them, and the bitmap callback checks its field for null before
     * sharing.
     */
    private var loadBitmapFromURLTask: LoadBitmapURIFromURL? = null
    private var shareVideoTask: ShareVideoTask? = null

    /**
     * Image URL, set only for VideoContentUnit items; a non-null value routes the share through
     * the bitmap download when no video URL is present.
     */
    private var url: URL? = null
    private var videoUrl: String? = null
    /**
     * Link placed in the share text and, for the clipboard target, in its data; most item types
     * fall back to "---" when the item has no link.
     */
    private var shortLink: String? = null
    /**
     * Event builder created per item type in startShareTask; it collects properties along the way
     * and is sent once at the end of startActivity.
     */
    var eventsManager: EventsManager.EventBuilder? = null

    /**
     * Local file shared as is, with no download, set only for Course items from the certificate
     * icon.
     */
    private var localFileUrl: Uri? = null

    /**
     * Set to true when a VideoContentUnitActivity's activity type title is "text" in any letter
     * case.
     */
    var isActivityTextShare: Boolean = false
    var smsPackageName: String? = null
    var dialogTitle: String? = null

    /**
     * Runs the whole share during construction. All fields are declared above this block, so their
     * initializers have already run; a field with an initializer declared below it would overwrite
     * what startShareTask writes.
     */
    init{
        smsPackageName = Telephony.Sms.getDefaultSmsPackage(context)
        startShareTask()
    }

    /**
     * Builds the ACTION_SEND intent: the text is always attached, and a file stream with its MIME
     * type is added only for targets other than the two excluded packages, which get a text/plain
     * intent with no stream and no read grant.
     */
    private fun getIntent(text: String?, fileUrl: Uri?, packageName: String?): Intent {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        if (!CommonUtil.textIsEmpty(packageName)) sharingIntent.setPackage(packageName)

        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)

        if (!packageName.equals("com.instagram.android", true) && !packageName.equals("com.Slack", true)) {
            if (fileUrl != null) {
                if (videoUrl != null) {
                    sharingIntent.type = "video/*"
                } else {
                    sharingIntent.type = "image/*"
                }
                sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUrl)
            }
            // Lets the receiving app open the attached URI; without it a FileProvider content URI
            // is not readable by the target.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Needed because startActivity may be called with a non-Activity context, and starting an
        // activity from such a context requires a new task.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return sharingIntent
    }

    /**
     * Builds the broadcast that the chooser fires after the user picks a target, carrying source,
     * section, medium and the item's identifying extras for ShareChosenIntentReceiver.
     */
    private fun getPendingIntent(activity: Activity): PendingIntent {

        val intent = Intent(activity, ShareChosenIntentReceiver::class.java)

        intent.putExtra("source_screen", source)
        intent.putExtra("source_section", sourceSection)
        intent.putExtra("medium", status)

        Log.d("EventsManager", "source22222 $source $sourceSection")


        // anyType is a mutable property, so Kotlin cannot smart-cast it after an is check, and
        // each branch casts explicitly. The first matching branch wins, and an item of any other
        // type sends only the three common extras and no type.
        if (anyType is VideoContentUnit) {
            val videoItem = anyType as VideoContentUnit
            intent.putExtra("id", videoItem.id)
            intent.putExtra("slug", videoItem.slug)
            intent.putExtra("title", videoItem.title)
            intent.putExtra("type", "video")
        }else if(anyType is User){
            val profile = anyType as User
            intent.putExtra("id", profile.id)
            intent.putExtra("type", "user")
        }else if (anyType is Category) {
            val category = anyType as Category
            intent.putExtra("id", category.id)
            intent.putExtra("slug", category.slug)
            intent.putExtra("title", category.title)
            intent.putExtra("type", "category")
        }else if (anyType is Series) {
            val series = anyType as Series
            intent.putExtra("id", series.id)
            intent.putExtra("slug", series.slug)
            intent.putExtra("title", series.title)
            intent.putExtra("type", "series")
        }else if(anyType is CommunityPost){
            val communityPost = anyType as CommunityPost
            intent.putExtra("id", communityPost.id)
            intent.putExtra("type", "post")
        }else if(anyType is Answer){
            val answer = anyType as Answer
            intent.putExtra("id", answer.id)
            intent.putExtra("type", "answer")
        }else if(anyType is ReferAndEarnAPIResponse){
            val answer = anyType as ReferAndEarnAPIResponse
            intent.putExtra("referrer", answer.profileCouponLink)
            intent.putExtra("type", "refernearn")
        }else if(anyType is Course){
            val course = anyType as Course
            intent.putExtra("id", course.id)
            intent.putExtra("slug", course.slug)
            intent.putExtra("title", course.title)
            intent.putExtra("type", "course")
        }else if(anyType is String && anyType == "invite_referrals"){
            intent.putExtra("app_share", "--")
            intent.putExtra("type", "app_share")
        }
        // The request code 100 is fixed, so every share reuses one PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its extras with the latest item. FLAG_MUTABLE lets the
        // chooser add the chosen component.
        return PendingIntent.getBroadcast(activity, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }


    /**
     * Opens a chooser that adds CopyToClipboardActivity as an extra target, with the short link as
     * its data. The context must be an Activity, or the cast throws ClassCastException.
     */
    private fun setCopyToClipboardIntent(context: Context, sharingIntent: Intent, shareChoser: String?) {
        val clipboardCopyIntent = Intent(context, CopyToClipboardActivity::class.java)
        clipboardCopyIntent.data = Uri.parse(shortLink)
        val copyIntentIcon = Intent.createChooser(
                sharingIntent,
                shareChoser,
                getPendingIntent((context as Activity)).intentSender
        )
        copyIntentIcon.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf<Parcelable>(clipboardCopyIntent)
        )
        context.startActivity(copyIntentIcon)
    }

    /**
     * Sends a PNG with text straight through startActivity, with no chooser, no target package and
     * no broadcast callback.
     */
    private fun shareImageUri(uri: Uri?, text: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.setType("image/png")
        context?.startActivity(shareIntent)
    }

    /**
     * Turns anyType into share text, short link, media sources and event properties, then picks
     * how to share: videoUrl first, then url, then localFileUrl, otherwise text only. For example,
     * a Series with a shareMediaURL downloads the video, while one without it shares text at once,
     * because only video items set url.
     */
    private fun startShareTask() {
        var shareText = ""
        if (anyType is VideoContentUnit) {
            eventsManager = EventsManager.setEventName("share")
            val video = anyType as VideoContentUnit
            url = URL(video.image)
            if (CommonUtil.textIsNotEmpty(video.content?.shareMediaURL)) videoUrl = video.content?.shareMediaURL
            shortLink = if (video.shortLink != null) video.shortLink else "---"

            // A non-empty server message is used as is; otherwise the text comes from a string
            // resource with category title, creator name and link, and the !! operators throw if
            // any of these is null.
            shareText = if (CommonUtil.textIsNotEmpty(video.shareMessage)) {
                video.shareMessage!!
            } else context?.getString(R.string.video_share_message, video.category?.title!!, video.creator?.name!!, shortLink)!!

            eventsManager?.addProperty("video_id", video.id)
            eventsManager?.addProperty("video_title", video.title)
            eventsManager?.addProperty("video_slug", video.slug)
            dialogTitle = context?.getString(R.string.share_dialog_title_video)

        } else if (anyType is User) {
            eventsManager = EventsManager.setEventName("share")


            // if self id and profile id is same, then it will be true else false
            val selfProfile = SharedPreferenceManager.getUser()
            val profile = anyType as User
            // Compares the stored signed-in user with the shared profile to record is_self.
            if (selfProfile?.id == profile.id){ //if self profile share
                eventsManager?.addProperty("is_self", true)
            }else{
                eventsManager?.addProperty("is_self", false)
            }
            eventsManager?.addProperty("profile_id", profile.id)

            shortLink = if (profile.shortLink != null) profile.shortLink else "---"
            shareText = if (CommonUtil.textIsNotEmpty(profile.shareMessage)) {
                profile.shareMessage!!
            } else if (profile.category != null) {
                // Uses "<Category>" when the profile has a category without a title, and the
                // second resource when it has no category at all.
                context?.getString(R.string.profile_share_message, if (profile.category?.title != null) profile.category?.title else "<Category>", profile.name!!, shortLink)!!
            } else context?.getString(R.string.profile_share_message1, profile.name!!, shortLink)!!
            dialogTitle = context?.getString(R.string.share_dialog_title_profile)

        } else if (anyType is Category) {
            eventsManager = EventsManager.setEventName("share")
            val category = anyType as Category
            shortLink = if (category.shortLink != null) category.shortLink else "---"
            shareText = if (CommonUtil.textIsNotEmpty(category.shareMessage)) {
                category.shareMessage!!
            } else context?.getString(R.string.category_share_message, category.title!!, shortLink)!!

            eventsManager?.addProperty("category_id", category.id)
            eventsManager?.addProperty("category_title", category.title)
            eventsManager?.addProperty("category_slug", category.slug)
            dialogTitle = context?.getString(R.string.share_dialog_title_category)

        }else if (anyType is Series) {
            eventsManager = EventsManager.setEventName("share")
            val series = anyType as Series?
            val seriesImageUrl: String? = series?.image ?: series?.homeIcon
            if (CommonUtil.textIsNotEmpty(series?.shareMediaURL)) videoUrl = series?.shareMediaURL

            shortLink = series?.shortLink ?: "---"


            // The display title falls back to the image title when it is empty.
            var videoTitle: String? = series?.actualDisplayTitle
            if (CommonUtil.textIsEmpty(videoTitle)) videoTitle = series?.actualImageTitle
            // For example, a title of "  Excel Tips " with link L gives "Elsator pe ye video
            // dekho:\n*Excel Tips*\nL". The asterisks make the title bold in WhatsApp.
            shareText = "Elsator pe ye video dekho:\n*" + videoTitle?.trim() + "*\n" + shortLink
            if (series?.tVideoItem != null) {
                eventsManager?.addProperty("video_id", series.tVideoItem?.id)
                eventsManager?.addProperty("video_slug", series.tVideoItem?.slug)
            }
            eventsManager?.addProperty("series_id", series?.id)
            eventsManager?.addProperty("series_title", series?.title)
            eventsManager?.addProperty("series_slug", series?.slug)

        } else if (anyType is Course) {
            eventsManager = EventsManager.setEventName("share")
            val course = anyType as Course
            // The certificate icon string is parsed directly as the stream URI; it is not
            // downloaded or wrapped by FileProvider.
            localFileUrl = Uri.parse(course.certificateIcon)
            shareText = course.shareMessage ?: "Your course certificate"
            eventsManager?.addProperty("course_id", course.id)
            eventsManager?.addProperty("course_title", course.title)
            eventsManager?.addProperty("course_slug", course.slug)
        }else if (anyType is CommunityPost) {
            eventsManager = EventsManager.setEventName("share")
            val post = anyType as CommunityPost
            shortLink = if (post.shortLink != null) post.shortLink else "---"

            // A server message is followed by " \n " and the link; otherwise the trimmed post text
            // becomes a bold title. For example, text "  Hi " with link L gives a first line, then
            // "*Hi*", then L, while null or blank text leaves the title line out.
            shareText = if(post.shareMessage != null) post.shareMessage + " \n " + shortLink else {
                val postTitle = post.text?.trim()
                if (postTitle != null && postTitle.isNotEmpty()) "Elsator pe ye post dekho:\n*$postTitle*\n$shortLink" else "Elsator pe ye post dekho:\n$shortLink"
            }

            eventsManager?.addProperty("community_post_id", post.id)

        }else if(anyType is VideoContentUnitActivity){
            eventsManager = EventsManager.setEventName("share")
            val activityItem = anyType as VideoContentUnitActivity
            if(activityItem.activityType?.title?.lowercase() == "text") isActivityTextShare = true
            shortLink = if (activityItem.seriesShortLink != null) activityItem.seriesShortLink else "---"
            shareText = context?.getString(R.string.activity_share_message, activityItem.seriesTitle!!, shortLink)!!
            // The text actually shared is the bare short link, which replaces the formatted
            // message built on the line above.
            shareText = shortLink!!

        }else if (anyType is Answer) {
            eventsManager = EventsManager.setEventName("share")
            val answer = anyType as Answer
            shortLink = if (answer.shortLink != null) answer.shortLink else "---"

            // Falls back to a string resource when the answer's author has no name.
            val userName = if(answer.user?.name!= null) answer.user?.name else context?.getString(R.string.elsator_user)
            val placeName = context?.getString(R.string.elsator_comunity)

            shareText = context?.getString(R.string.answer_share_message, userName, placeName, shortLink)!!
            eventsManager?.addProperty("answer_id", answer.id)
        } else if (anyType is ReferAndEarnAPIResponse) {
            val answer = anyType as ReferAndEarnAPIResponse
            eventsManager = EventsManager.setEventName("share")
            // The coupon link is used as is, with no "---" fallback, and is appended to the
            // message after a single space.
            shortLink = answer.profileCouponLink
            shareText = answer.shareMessage + " " + shortLink
            eventsManager?.addProperty("referrer", shortLink)
        }

        // common event for all shareables
        this.eventsManager?.addProperty("source", source)
        this.eventsManager?.addProperty("medium", status)
        // A share aimed at this one package is recorded as intent_open and any other as
        // share_bottom_tray_open; this check is case-sensitive, while startActivity ignores case.
        if(packageName.equals("com.whatsapp", false)){
            this.eventsManager?.addProperty("status", "intent_open")
        }else{
            this.eventsManager?.addProperty("status", "share_bottom_tray_open")
        }

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // Fires before any task starts, so the caller can show progress even when the share
        // completes at once.
        listener?.onShareTaskInitiated()

        // cancel any tasks that are there
        cancelShareTask()

        // finally start the task for video,image or do the direct share
        val activity = context ?: return
        if (videoUrl != null) {

            // The performance trace covers the whole download and is stopped in both the failure
            // and the loaded callback.
            FirebasePerformance.getInstance().newTrace("ShareVideoTask").also { firebaseTrace ->

                firebaseTrace.start()

                val accToken = AuthManager.getActivity()
                shareVideoTask = ShareVideoTask(accToken, videoUrl!!, object : ShareVideoTask.ShareVideoTaskListener {
                    // Forwards download progress straight to the listener; this is the only path
                    // that reports progress.
                    override fun onVideoLoadProgress(totalDownload: Int, totalProgress: Int) {
                        Log.d(TAG, "video url progress : " + videoUrl)
                        listener?.onUpdateSharePercentage(totalDownload, totalProgress)
                    }

                    override fun onVideoLoadFailed(statusCode: Int, error: String) {
                        Log.d(TAG, "video url failed : " + videoUrl)

                        // A failed download records the error on the event builder and completes
                        // the listener with false. The share is not launched and the event is not sent.
                        eventsManager?.addProperty("error_message", error)
                        eventsManager?.addProperty("status_code", statusCode)
                        firebaseTrace.stop()
                        listener?.onShareTaskCompleted(false)
                    }

                    override fun onVideoLoaded(loaclUrl: String) {
                        Log.d(TAG, "video url loaded : " + videoUrl)

                        //open video share
                        val file = File(loaclUrl)
                        // Exposes the downloaded file as a content URI under the authority
                        // packageName plus ".provider", which must match a provider declared by
                        // the app, or getUriForFile fails.
                        val shareUri = FileProvider.getUriForFile(context!!, context?.packageName + ".provider", file)

                        firebaseTrace.stop()

                        // Records the local path on the event before sharing; the event itself is
                        // sent when startActivity finishes.
                        eventsManager?.addProperty("video_url", loaclUrl)
                        startActivity(context!!, shareUri, shareText, url, packageName)
                    }
                })
                shareVideoTask?.initEpisodeVideoCreateRequest()

            }
        } else if (url != null) {

            FirebasePerformance.getInstance().newTrace("LoadBitmapURIFromURL").also { firebaseTrace ->

                firebaseTrace.start()

                loadBitmapFromURLTask = LoadBitmapURIFromURL(context!!, object : LoadBitmapURIFromURL.LoadBitmapFromURLListener {
                    override fun onBitmapLoaded(sharingImage: Uri?) {
                        // Skips the share when the context is gone or the task was cancelled or
                        // cleared by cancelShareTask; in that case nothing is launched and no
                        // completion is reported.
                        if (context != null && loadBitmapFromURLTask != null && !loadBitmapFromURLTask!!.isCancelled) {

                            firebaseTrace.stop()

                            startActivity(context!!, sharingImage, shareText, url, packageName)
                        }
                    }

                    override fun showPreloader() {}
                }, anyType)
                loadBitmapFromURLTask?.execute(url)

            }
        } else if (localFileUrl != null) {
            startActivity(activity, localFileUrl, shareText, url, packageName)
        } else {
            startActivity(activity, null, shareText, url, packageName)
        }
    }

    /**
     * Cancels any pending download and drops the reference; clearing loadBitmapFromURLTask matters
     * because onBitmapLoaded checks it for null before sharing.
     */
    fun cancelShareTask() {
        if (loadBitmapFromURLTask != null) {
            loadBitmapFromURLTask?.cancel(true)
            loadBitmapFromURLTask = null
        }
        if (shareVideoTask != null) {
            shareVideoTask?.cancel()
            shareVideoTask = null
        }
    }

    /**
     * Performs the same cancellation as cancelShareTask, then returns the item that was given to
     * the constructor.
     */
    fun cancelShareTaskReturnAnyType(): Any {
        if (loadBitmapFromURLTask != null) {
            loadBitmapFromURLTask!!.cancel(true)
            loadBitmapFromURLTask = null
        }
        if (shareVideoTask != null) {
            shareVideoTask?.cancel()
            shareVideoTask = null
        }
        return anyType
    }

    /**
     * Calls arrive in order: onShareTaskInitiated, then onUpdateSharePercentage only during a
     * video download, then onShareTaskCompleted with false on a download failure or true just
     * before the intent is launched.
     */
    interface ShareListener {
        fun onShareTaskInitiated()
        fun onShareTaskCompleted(isSuccess: Boolean?)
        fun onUpdateSharePercentage(downloaded: Int, total: Int)
    }

    /**
     * Launches the share for the chosen package and then sends the event. For the four hard-coded
     * packages the app must be installed and the intent targets it directly, with a toast when it
     * is missing or starting fails. Any other package, including null, opens a chooser titled by
     * item type that reports the picked target through getPendingIntent.
     */
    fun startActivity(context: Context?, uri: Uri?, message: String, url: URL?, packageName: String?) {
        // Success is reported before launching, so a missing app or a failed start still counts as
        // completed with true.
        listener?.onShareTaskCompleted(true)

        if (context == null) return

        Log.d("EventsManager", "source " + source)
        // packageName is nullable; Kotlin's String?.equals returns false for null, so a null name
        // falls through to the chooser.
        if (packageName.equals("com.whatsapp", true)) {
            if (CommonUtil.isAppInstalled(context, "com.whatsapp")) {
                val sharingIntent = getIntent(message, uri, "com.whatsapp")
                try {
                    context.startActivity(sharingIntent)
                } catch (ex: Exception) {
                    Toast.makeText(context, R.string.msg_whatsapp_not_installed, Toast.LENGTH_SHORT).show()
                }
            } else Toast.makeText(context, R.string.msg_whatsapp_not_installed, Toast.LENGTH_SHORT).show()

        } else if (packageName.equals("com.instagram.android", true)) {
            if (CommonUtil.isAppInstalled(context, "com.instagram.android")) {
                val sharingIntent = getIntent(message, uri, "com.instagram.android")
                try {
                    context.startActivity(sharingIntent)
                } catch (ex: Exception) {
                    Toast.makeText(context, R.string.msg_instagram_not_installed, Toast.LENGTH_SHORT).show()
                }
            } else Toast.makeText(context, R.string.msg_instagram_not_installed, Toast.LENGTH_SHORT).show()
        } else if (packageName.equals("com.facebook.katana", true)) {
            if (CommonUtil.isAppInstalled(context, "com.facebook.katana")) {
                val sharingIntent = getIntent(message, uri, "com.facebook.katana")
                try {
                    context.startActivity(sharingIntent)
                } catch (ex: Exception) {
                    Toast.makeText(context, R.string.msg_facebook_not_installed, Toast.LENGTH_SHORT).show()
                }
            } else Toast.makeText(context, R.string.msg_facebook_not_installed, Toast.LENGTH_SHORT).show()
        } else if(packageName.equals("com.google.android.apps.messaging", true)) {
            if(CommonUtil.isAppInstalled(context, "com.google.android.apps.messaging")){
                val sharingIntent = getIntent(message, uri, "com.google.android.apps.messaging")
                try {
                    context.startActivity(sharingIntent)
                } catch (ex: Exception) {
                    Toast.makeText(context, R.string.msg_message_not_installed, Toast.LENGTH_SHORT).show()
                }
            }else{
                Toast.makeText(context, R.string.msg_message_not_installed, Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.d("EventsManager", "source1111 " + source)
            // Passes an empty package name so that the chooser's intent is not tied to one app.
            val sharingIntent = getIntent(message, uri, "")
            // Each branch casts context to Activity for the pending intent, so a non-Activity
            // context throws ClassCastException here.
            if (anyType is VideoContentUnit) {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_video_with_friends), getPendingIntent(context as Activity).intentSender))
            }else if (anyType is User) {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_profile_with_friends), getPendingIntent(context as Activity).intentSender))
            } else if (anyType is Category) {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_category_with_friends), getPendingIntent(context as Activity).intentSender))
            } else if(anyType is CommunityPost){
                context.startActivity(Intent.createChooser(sharingIntent,context.resources.getString(R.string.share_post_with_friends),getPendingIntent(context as Activity).intentSender))
            }else if (anyType is Series) {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_series_with_friends), getPendingIntent(context as Activity).intentSender))
            } else if (anyType is Answer) {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_answer_with_friends), getPendingIntent(context as Activity).intentSender))
            } else if (anyType is ReferAndEarnAPIResponse) {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_referrer_link_with_friends), getPendingIntent(context as Activity).intentSender))
            }else if (anyType is Course) {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_referrer_link_with_friends), getPendingIntent(context as Activity).intentSender))
            }else if (anyType is String && anyType == "invite_referrals") {
                context.startActivity(Intent.createChooser(sharingIntent, context.resources.getString(R.string.share_referrer_link_with_friends), getPendingIntent(context as Activity).intentSender))
            }
        }

        // Sent once per launch attempt on every path past the null-context check, including after
        // a not-installed toast.
        eventsManager?.send()
    }
}
