/*
 * Full-screen fragment that plays one video preview. The factory packs the URL, an optional cache
 * key and a duration into arguments. onViewCreated reads them back, logs a screen event, and hands
 * the URL to the player. The close icon leaves the screen.
 */
package app.chat.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.R
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import app.analytics3.Analytics
import app.theme.AppHelper
import media.MediaData
import app.alert.data.VideoPlayerColor

class VideoPreviewDialog : LifecycleLoggingFragment2() {

    object VideoPreviewFactory {
        const val VIDEO_URI_EXTRA_KEY = "video_uri_extra_key"
        const val CACHE_KEY_EXTRA_KEY = "cache_key_extra_key"
        const val DURATION_EXTRA_KEY = "duration_extra_key"

        /**
         * cacheKey may be null and is stored as null in the bundle.
         */
        fun newInstance(duration: Int,videoUrl: String, cacheKey: String?): VideoPreviewDialog {
            return VideoPreviewDialog().also {
                it.arguments = Bundle().apply {
                    putString(VIDEO_URI_EXTRA_KEY, videoUrl)
                    putString(CACHE_KEY_EXTRA_KEY, cacheKey)
                    putInt(DURATION_EXTRA_KEY, duration)
                }
            }
        }
    }

    private var videoPlayer: ZomatoVideoPlayerView? = null
    private var closeIcon: ZIconFontTextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = view.findViewById(R.id.close_icon)
        videoPlayer = view.findViewById(R.id.video_preview)
        closeIcon?.setOnClickListener {
            popBackStack2()
        }
        // getInt returns 0 for a missing key, so duration is non-null whenever arguments exist,
        // and the event is then always logged.
        val duration = arguments?.getInt(VideoPreviewFactory.DURATION_EXTRA_KEY)
        if (duration != null) {
            Analytics.logScreenEvent("VIDEO_PREVIEW_DIALOG", value = duration.toString())
        }
        val cacheKey = arguments?.getString(VideoPreviewFactory.CACHE_KEY_EXTRA_KEY)
        // The player receives data only when a URL argument is present; the player colour comes
        // from the theme colour of the current context.
        arguments?.getString(VideoPreviewFactory.VIDEO_URI_EXTRA_KEY)?.let { videoUri ->
           videoPlayer?.setData(MediaData().apply {
               url = videoUri
               this.cacheKey = cacheKey
               playerColor = VideoPlayerColor(AppHelper.getThemeColor(context))
           })
        }
    }
}
