/*
 * Shows a paywall for a locked series: a trailer video above a title, three subtitle lines and a
 * buy button. In onViewCreated, newInstance arguments are copied into fields, and the paywall text
 * and plan are taken from the hosting VideoActivity. Those fields then feed the analytics events,
 * the trailer setup and both button handlers. The trailer player follows the fragment lifecycle:
 * it plays on resume, pauses on pause and is released on destroy. Buy opens the payment screen
 * with the selected plan, and close finishes the whole host activity.
 */
package com.elsator.android.views.premiumFragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.singular.sdk.Attributes
import com.singular.sdk.Events
import com.singular.sdk.Singular as SingularTracker

import androidx.media3.common.PlaybackException
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.LockedSeriesPaywall
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.LockedSeriesTrailerPaywallFragmentBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.videoActivity.VideoActivity
import com.elsator.android.views.widgets.UIComponentVideoPlayer3

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class LockedSeriesTrailerPaywallFragment : BaseFragment(), PremiumModule.Listener {
    var toast: Toast? = null
    private lateinit var binding: LockedSeriesTrailerPaywallFragmentBinding
    /**
     * Null until onViewCreated copies the paywall's plan into it. After that, its id and applied
     * coupon code tag the later events, and the plan itself is handed to PaymentActivityV3.
     */
    var selectedPlan: PremiumItemPlan? = null
    var viewModel: PremiumViewModel? = null
    /**
     * Epoch milliseconds stamped in onViewCreated; onDestroy subtracts it from the current time to
     * report how long the paywall stayed open.
     */
    var startTime = 0L
    var screen: String? = null
    private var series: Series? = null
    /**
     * Filled from the host VideoActivity rather than from the arguments bundle. It supplies the
     * title, the "|"-joined subtitle and the plan that becomes selectedPlan.
     */
    private var lockedSeriesPaywall: LockedSeriesPaywall? = null
    var sourceSection: String? = null
    var sourceScreen: String? = null
    var paymentInstrument: String? = null
    var paymentInstrumentGroup: String? = null

    var eventInitiated = false
    var campaignUri: String? = null
    var screenType: String = ""
    var couponCode: String = ""
    var apiSource: String = ""
    var currentPosition: Int = 0

    companion object {
        val TAG: String = LockedSeriesTrailerPaywallFragment::class.java.simpleName

        /**
         * Only non-null values go into the bundle, so the containsKey checks in onViewCreated
         * leave any value not passed at its null default. Series and course travel as Parcelables.
         */
        fun newInstance(
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            series: Series? = null,
            course: Course? = null,
        ): LockedSeriesTrailerPaywallFragment {
            val fragment = LockedSeriesTrailerPaywallFragment()
            val args = Bundle()
            if (sourceScreen != null) args.putString("source_screen", sourceScreen)
            if (sourceSection != null) args.putString("source_section", sourceSection)
            if (screen != null) args.putString("screen", screen)
            if (series != null) args.putParcelable("series", series)
            if (course != null) args.putParcelable("course", course)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = LockedSeriesTrailerPaywallFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // startTime comes from onViewCreated. For example, 95,400 ms elapsed is reported as 95
        // seconds, because toSeconds truncates the fraction.
        val timeSpent = System.currentTimeMillis() - startTime
        // Unlike the view and click events, this closing funnel event is also sent to WebEngage.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "time_spent")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("total_duration", TimeUnit.MILLISECONDS.toSeconds(timeSpent))
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .sendToWebEngageAsWell()
            .send()

        try {
            // Frees the trailer's player when the fragment goes away; onPause only pauses it, so
            // the player is kept between pause and resume.
            binding.videoPlayer.releaseExoPlayer()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the trailer while the fragment is not in the foreground; onResume starts it again.
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        // Scoped to this fragment through ViewModelProvider, so the same PremiumViewModel instance
        // is returned for as long as the fragment's ViewModelStore lives.
        viewModel = ViewModelProvider(this, ViewModelFactory(this))[PremiumViewModel::class.java]

        // Each key is read only if newInstance stored it, so a key that is absent leaves its field
        // null.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        if (arguments?.containsKey("series") == true) {
            series = arguments?.getParcelable("series")
        }

        if (arguments?.containsKey("screen") == true) {
            screen = arguments?.getString("screen")
        }

        // Only a VideoActivity host supplies the paywall content; with any other host,
        // lockedSeriesPaywall stays null and so does selectedPlan below.
        if (activity is VideoActivity) {
            lockedSeriesPaywall = (activity as VideoActivity).lockedSeriesPaywall
        }

        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .send()

        EventsManager
            .setEventName("paywall_viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .send()

        // With org.json, putting a null value removes the key, so when series is null the Singular
        // event carries only the content type.
        val attributes = JSONObject().apply {
            put(Attributes.sngAttrContentType.toString(), screen)
            put(Attributes.sngAttrContentId.toString(), series?.id)
            put(Attributes.sngAttrContent.toString(), series?.title)
        }

        SingularTracker.eventJSON(Events.sngContentView.toString(), attributes)

        binding.buyNowBtn.setOnClickListener {
            onBuyNowClick(it)
        }

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }

        binding.ivPlay.setOnClickListener {
            onPlayClick(binding, it)
        }

        // This is a static WebView setting, so it applies to every WebView in the app process, not
        // just this screen.
        WebView.setWebContentsDebuggingEnabled(false)

        binding.mainCont.visibility = View.VISIBLE
        // The plan is assigned here, after the first three events were built, so only the events
        // from this point on can carry its id and coupon code.
        selectedPlan = lockedSeriesPaywall?.plan

        // The trailer is set up only when the series has trailer info. A missing duration falls
        // back to 0, and the listener turns each playback state into a locked_series_trailer event
        // with the same screen and source fields.
        if (series?.trailerInfo != null) {
            Uri.parse(series?.trailerInfo?.mediaUrl)?.let {
                binding.videoPlayer.setVideoUri(
                    it,
                    series?.trailerInfo?.durationS ?: 0L,
                    ""
                )

                binding.videoPlayer.setVideoListener(object : UIComponentVideoPlayer3.Listener {
                    override fun onVideoBuffering() {
                        EventsManager.setEventName("locked_series_trailer")
                            .addProperty("status", "video_buffering")
                            .addProperty("screen", screen)
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .send();
                    }

                    // When the trailer finishes, the play button is shown again so that
                    // onPlayClick can restart it.
                    override fun onVideoEnded() {
                        EventsManager
                            .setEventName("locked_series_trailer")
                            .addProperty("status", "video_ended")
                            .addProperty("screen", screen)
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .send()
                        binding.ivPlay.visibility = View.VISIBLE
                    }

                    override fun onVideoError(error: PlaybackException) {
                        EventsManager
                            .setEventName("locked_series_trailer")
                            .addProperty("status", "video_play_error")
                            .addProperty("screen", screen)
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .addProperty("error_message", error.message)
                            .send()
                    }

                    override fun onVideoStarted() {
                        EventsManager
                            .setEventName("locked_series_trailer")
                            .addProperty("status", "video_started")
                            .addProperty("screen", screen)
                            .addProperty("series_id", series?.id)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .send()
                    }

                })
            }
        }

        // The subtitle carries three lines separated by "|"
        val subTitleArray = lockedSeriesPaywall?.subTitle?.split("|")
        binding.ivClose.visibility = View.VISIBLE
        binding.tvTitle.text = lockedSeriesPaywall?.title
        // The three parts fill the three subtitle views in order, e.g. "Hook|Body|Offer" gives
        // "Hook", "Body" and "Offer".
        binding.tvSubtitle1.text = subTitleArray!![0]
        binding.tvSubtitle2.text = subTitleArray[1]
        binding.tvSubtitle3.text = subTitleArray[2]
        // The button label comes from the plan's locked-series CTA, so it stays empty when no plan
        // was supplied.
        binding.tvBuyNow.text = selectedPlan?.lockedSeriesCta?.title

        // Sent after selectedPlan is assigned, so this viewed event includes plan_id and the
        // coupon code.
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "viewed")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .send()
    }

    /**
     * Handles a tap on the play overlay: it logs video_started directly, then hides the overlay
     * and starts the player. onVideoEnded makes the overlay visible again.
     */
    private fun onPlayClick(binding: LockedSeriesTrailerPaywallFragmentBinding, view: View?) {
        EventsManager
            .setEventName("locked_series_trailer")
            .addProperty("status", "video_started")
            .addProperty("screen", screen)
            .addProperty("series_id", series?.id)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()

        binding.ivPlay.visibility = View.GONE
        binding.videoPlayer.play()
    }

    private fun onCloseClick(view: View?) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("screen", screen)
            .addProperty("status", "closed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("series_id", series?.id)
            .addProperty("campaign_uri", campaignUri)
            .sendToWebEngageAsWell()
            .send()

        // Finishing the activity closes the whole host screen, not just this fragment.
        activity?.finish()
    }

    /**
     * Sends two click events and a Singular add-to-cart before handing off to payment. The
     * fragment stays in place underneath the payment screen.
     */
    private fun onBuyNowClick(view: View?) {
        EventsManager
            .setEventName("payment_funnel")
            .addProperty("status", "buy_click")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .send()

        EventsManager
            .setEventName("buy_clicked")
            .addProperty("screen", screen)
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("coupon_code", selectedPlan?.appliedCouponCode)
            .addProperty("plan_id", selectedPlan?.id)
            .addProperty("series_id", series?.id)
            .send()

        val attributes = JSONObject().apply {
            put(Attributes.sngAttrContentType.toString(), screen)
            put(Attributes.sngAttrContentId.toString(), series?.id)
            put(Attributes.sngAttrContent.toString(), series?.title)
        }

        SingularTracker.eventJSON(Events.sngAddToCart.toString(), attributes)

        // Passes the plan, series and source fields so the payment screen can report against the
        // same funnel; selectedPlan is null here when no plan came from the host.
        PaymentActivityV3.start(
            requireContext(),
            selectedPlan,
            series,
            screen,
            sourceScreen,
            sourceSection
        )
    }

}
