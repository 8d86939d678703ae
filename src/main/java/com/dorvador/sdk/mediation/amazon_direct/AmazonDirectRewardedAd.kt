/*
 * Adapts an Amazon direct bid to the mediation layer's rewarded-ad contract. loadAd builds a video
 * bid request from the configured sizes. A successful bid records its price as eCPM and creates a
 * DTBAdInterstitial that uses this object as its listener. When the interstitial calls onAdLoaded,
 * the load callback's success result becomes the callback for clicks and impressions. Load
 * failures, render failures and a show attempt without an Activity are all reported through the
 * same load callback.
 */
package com.dorvador.sdk.mediation.amazon_direct

import android.app.Activity
import android.content.Context
import android.view.View

import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationRewardedAd
import com.dorvador.sdk.mediation.MediationRewardedCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.AdLoadErrors
import com.dorvador.sdk.mediation.amazon.getECPMFromPricePoints
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.SDKUtilities

internal class AmazonDirectRewardedAd(
    private val configuration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationRewardedAd, MediationCallback>
) : MediationRewardedAd, DTBAdInterstitialListener {

    private var rewardedCallback: MediationRewardedCallback? = null

    /**
     * Assigned only when a bid response succeeds, so calling showAd before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interstitialAd: DTBAdInterstitial

    /**
     * Null until a bid arrives; eCPM returns it directly.
     */
    private var adBidPrice: Double? = null

    override val adType: AdType
        get() = AdType.REWARDED
    override val eCPM: Double?
        get() = adBidPrice
    override val mediationCallback: MediationRewardedCallback?
        get() = rewardedCallback
    override val sdk: SDK
        get() = SDK.AMAZON_DIRECT
    override val ttl: Long
        get() = configuration.ttl

    fun loadAd() {
        // Builds one DTBVideo size for each configured size, each carrying the ad unit id as its
        // slot; a null size list stops the load with error 304.
        val adLoaded = configuration.adSize?.map {
            DTBAdSize.DTBVideo(
                it.width,
                it.height,
                configuration.adUnitId
            )
        }?.toTypedArray()
            ?: return AdLoadErrors.fail(
                304,
                "Slot id absent",
                callback
            )
        val dtbAdRequest = DTBAdRequest()
        dtbAdRequest.h(*adLoaded)
        // The bid result arrives asynchronously in this callback, and the ad is not reported as
        // loaded until the interstitial later calls onAdLoaded.
        dtbAdRequest.f(object : DTBAdCallback {
            override fun onFailure(error: AdError) {

                // Bid failures are wrapped in the mediation AdError with code 306, the same code
                // used for markup and render failures.
                callback.onFailure(
                    com.dorvador.sdk.mediation.AdError(
                        306,
                        error.b
                    )
                )
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                // The price is set before the interstitial exists, so eCPM is already available
                // when onAdLoaded reports success.
                adBidPrice = getECPMFromPricePoints(configuration, dtbAdResponse)
                interstitialAd =
                    DTBAdInterstitial(configuration.context, this@AmazonDirectRewardedAd)
                // Hand the bid's ad markup to the interstitial for loading
                val bidInfo = SDKUtilities.a(dtbAdResponse)
                // A RuntimeException here is logged as a fatal event and reported to the load
                // callback as a failure.
                try {
                    interstitialAd.b.d(bidInfo)
                } catch (e: RuntimeException) {
                    APSAnalytics.b(
                        APSEventSeverity.FATAL,
                        APSEventType.EXCEPTION,
                        "Fail to execute fetchAd method with adHtml argument",
                        e
                    )
                    AdLoadErrors.fail(
                        306,
                        "Ad Failed to load",
                        callback
                    )
                }
            }
        })
    }

    /**
     * Intended for presentation of the ad
     *
     * @param context context to pass while presenting
     */
    override fun showAd(context: Context) {
        // Showing needs an Activity; any other context is reported as error 101 through the load
        // callback rather than thrown.
        if (context is Activity) {
            interstitialAd.a()
        } else {
            AdLoadErrors.fail(
                101,
                "Activity context is required",
                callback
            )
        }
    }

    /**
     * Call to destroy/release ad object
     */
    override fun destroy() {


    }

    /**
     * Set/Update current connected mediation callback
     */
    override fun setMediationCallback(mediationCallback: MediationRewardedCallback?) {
        this.rewardedCallback = mediationCallback
    }


    override fun onAdLoaded(p0: View) {
        // The success call returns the callback for this ad; if that result is not a
        // MediationRewardedCallback, the stored callback becomes null and later click and
        // impression events are dropped.
        setMediationCallback(callback.onSuccess(this) as? MediationRewardedCallback)
    }

    override fun onAdClosed(p0: View) {

    }

    override fun onAdOpen(p0: View) {

    }

    override fun onAdLeftApplication(p0: View) {

    }

    override fun onAdClicked(p0: View) {
        // Reads through the mediationCallback getter, which returns whatever setMediationCallback
        // last stored.
        mediationCallback?.onAdClicked()
    }

    fun onImpressionFired(p0: View) {
        mediationCallback?.onAdImpression()
    }

    override fun onAdError(p0: View) {

    }

    override fun onAdFailed(p0: View) {
        // A render failure from the interstitial goes to the load callback with code 306.
        AdLoadErrors.fail(
            306,
            "Ad Failed to render",
            callback
        )
    }

    override fun onVideoCompleted(p0: View) {

    }
}
