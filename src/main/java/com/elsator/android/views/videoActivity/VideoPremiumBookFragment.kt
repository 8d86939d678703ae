/*
 * Shows a premium upsell screen for a video: a blurred copy of the video's image and a buy button.
 * On view creation it reads the video item from its arguments, takes the series and source fields
 * from a VideoActivity host, logs a freemium_screen_viewed event and loads the image through
 * Glide. The buy button publishes a SUBSCRIPTION_TAB action on RxBus and logs a premium_actions
 * buy-click event; in VideoActivity it also finishes the activity. Create it through newInstance
 * so the VIDEO_ITEM argument is present.
 */
package com.elsator.android.views.videoActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.Util

import java.util.Objects

class VideoPremiumBookFragment : BaseFragment() {

    private var series: Series? = null
    private var videoItem: VideoContentUnit? = null
    /**
     * Defaults kept when the host is not a VideoActivity or its value is null, so sourceSection
     * stays empty in that case.
     */
    private var sourceScreen: String = "video-player"
    private var sourceSection: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(
            R.layout.item_video_premium_book,
            container,
            false
        )
        // Stops the container's layout transition from animating parent views when children
        // change; the ?. calls skip this if the container or its LayoutTransition is absent.
        view.findViewById<ConstraintLayout>(R.id.detailContainer)?.layoutTransition?.setAnimateParentHierarchy(
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Null when the fragment was not built by newInstance; Glide then gets a null model for
        // the image.
        videoItem = if (args?.containsKey("VIDEO_ITEM") == true) {
            args.getParcelable("VIDEO_ITEM")
        } else null
        if (activity is VideoActivity) {
            series = (activity as VideoActivity).series
            // The elvis keeps the default only for null, so an empty string from the activity
            // still replaces it.
            sourceScreen = (activity as VideoActivity).sourceScreen ?: sourceScreen
            sourceSection = (activity as VideoActivity).sourceSection ?: sourceSection
        }

        // Series fields go out as null when the host is not a VideoActivity or its series is null.
        EventsManager
            .setEventName("freemium_screen_viewed")
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .sendToWebEngageAsWell()
            .send()

        val currentContext = context
        // context is null before attach or after destroy, so this throws with that message instead
        // of failing later inside Glide.
        Objects.requireNonNull(
            currentContext,
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
        )
        val retriever: RequestManagerRetriever = Glide.get(currentContext!!).requestManagerRetriever
        Objects.requireNonNull(retriever)
        Objects.requireNonNull(
            context,
            "You cannot start a load on a fragment before it is attached or after it is destroyed"
        )
        // On a background thread the manager is bound to the application context; on the main
        // thread it is bound to this fragment, so loads follow the fragment's lifecycle.
        val requestManager: RequestManager = if (Util.isOnBackgroundThread()) {
            retriever.get(requireContext().applicationContext)
        } else {
            retriever.get(this)
        }
        // Blurred cover image
        requestManager
            .load(videoItem?.image)
            .apply(RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(25, 3)))
            .into(requireView().findViewById<AppCompatImageView>(R.id.ivImage))

        // Only VideoActivity and MainActivity hosts react; with any other host the click does
        // nothing.
        requireView().findViewById<MaterialButton>(R.id.bookPass)?.setOnClickListener {
            if (activity is VideoActivity) {
                // series!! throws if the activity's series is null; the action is published before
                // the activity is finished and before the analytics event is sent.
                RxBus.publish(RxEvent.Action(RxEventType.SUBSCRIPTION_TAB, "video-player", this.series!!))
                activity?.finish()
                EventsManager
                    .setEventName("premium_actions")
                    .addProperty("status", "buy-click")
                    .addProperty(
                        "source_screen",
                        "video-player"
                    )
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("category_id", series?.category?.id)
                    .addProperty("other_user_id", series?.creator?.id)
                    .send()

            } else if (activity is MainActivity) {
                // With a MainActivity host the event is sent first with source_screen feed, then
                // the action is published with video-player and a series that may be null, and the
                // activity stays open.
                EventsManager
                    .setEventName("premium_actions")
                    .addProperty("status", "buy-click")
                    .addProperty(
                        "source_screen",
                        "feed"
                    )
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("category_id", series?.category?.id)
                    .addProperty("other_user_id", series?.creator?.id)
                    .send()
                RxBus.publish(RxEvent.Action(RxEventType.SUBSCRIPTION_TAB, "video-player", this.series))
            }
        }
    }

    companion object {
        /**
         * Stores the item under VIDEO_ITEM, the key onViewCreated reads back.
         */
        fun newInstance(videoItem: VideoContentUnit): VideoPremiumBookFragment {
            val fragment = VideoPremiumBookFragment()
            val bundle = Bundle()
            bundle.putParcelable("VIDEO_ITEM", videoItem)
            fragment.arguments = bundle
            return fragment
        }
    }
}
