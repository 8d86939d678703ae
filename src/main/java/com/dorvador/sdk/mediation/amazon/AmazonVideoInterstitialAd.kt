/*
 * Loads an interstitial placement through an Amazon video bid followed by an Ad Manager
 * interstitial, reached only when the configured partner is "GAM". loadAd turns the configured
 * sizes into video sizes and starts the bid. On success, createGamRequest merges the bid's
 * targeting pairs with the configuration's and loads under the configured ad unit. Each failure
 * path passes the load callback along with its own code: 304, 305, 306 or Ad Manager's code. After
 * a load, showAd shows the stored interstitial.
 */
package com.dorvador.sdk.mediation.amazon

import android.app.Activity
import android.content.Context
import android.view.View
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationInterstitialAd
import com.dorvador.sdk.mediation.MediationInterstitialCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.fail
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class AmazonVideoInterstitialAd(
    private val mediationAdConfiguration: MediationAdConfiguration,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>
) : MediationInterstitialAd,
    DTBAdInterstitialListener {

    /**
     * Set only when the Ad Manager load succeeds; showAd reads it unchecked, so showing first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var interstitialAd: AdManagerInterstitialAd

    override val ttl: Long
        get() = mediationAdConfiguration.ttl

    /**
     * Taken from onSuccess by a safe cast, so a result of another type leaves it null and events
     * go nowhere.
     */
    override var mediationCallback: MediationInterstitialCallback? = null

    fun loadAd() {
        // With no adSize list, the bid never starts and the load fails with 304. Three configured
        // sizes, for example, become three DTBVideo entries in the same order.
        mediationAdConfiguration.adSize?.map { adSize ->
            DTBAdSize.DTBVideo(
                adSize.width,
                adSize.height,
                adSize.id
            )
        }?.toTypedArray()?.let { videoSizes ->

            val videoRequest = DTBAdRequest()
            videoRequest.h(*videoSizes)

            videoRequest.f(object : DTBAdCallback {
                override fun onSuccess(response: DTBAdResponse) {
                    // Only the exact string "GAM" selects the Ad Manager path; any other partner,
                    // or none, gets 305 after a bid has already come back.
                    if (mediationAdConfiguration.mmPartner == "GAM") {
                        createGamRequest(response)
                    } else {
                        fail(305, "Bidder partner undefined or unsupported", callback)
                    }
                }

                // With no bid, the load ends here with 306, whereas the rewarded wrapper falls
                // back to a plain GAM load instead.
                override fun onFailure(adError: com.amazon.device.ads.AdError) {
                    callback.onFailure(
                        AdError(
                            306,
                            adError.b
                        )
                    )
                }

            })


        } ?: fail(304, "Slot id absent", callback)
    }

    private fun createGamRequest(response: DTBAdResponse) {
        val adMgrRequestBuilder = AdManagerAdRequest.Builder()
        // The bid response's key/value pairs are copied one by one as custom targeting, before the
        // configuration's values.
        val customTargetingExtras = response.c()
        for ((key, value) in customTargetingExtras.entries) {
            adMgrRequestBuilder.addCustomTargeting(key, value)
        }
        // A null map skips this step; otherwise these pairs follow the bid's pairs.
        mediationAdConfiguration.customTargetingValues?.let {

            for ((key, value) in it) {
                adMgrRequestBuilder.addCustomTargeting(key, value)
            }
        }

        AdManagerInterstitialAd.load(
            mediationAdConfiguration.context,
            mediationAdConfiguration.adUnitId,
            adMgrRequestBuilder.build(),
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    // Ad Manager's error code and message are reused as the mediation error.
                    callback.onFailure(AdError(p0.code, p0.message))
                }

                override fun onAdLoaded(p0: AdManagerInterstitialAd) {
                    super.onAdLoaded(p0)
                    interstitialAd = p0
                    // The interstitial is stored before onSuccess runs, so a show started from
                    // inside onSuccess already finds it set.
                    mediationCallback =
                        callback.onSuccess(this@AmazonVideoInterstitialAd) as? MediationInterstitialCallback
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                mediationCallback?.onAdClicked()
                            }

                            override fun onAdImpression() {
                                mediationCallback?.onAdImpression()
                            }
                        }
                }
            })
    }

    /**
     * Showing needs an Activity; any other context leads to 101 through fail instead.
     */
    override fun showAd(context: Context) {
        if (context is Activity)
            interstitialAd.show(context)
        else
            fail(101, "Activity context is required", callback)
    }

    override fun onVideoCompleted(view: View?) {
        //NO-OP
    }

    override fun onAdLoaded(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onAdFailed(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onAdClicked(view: View?) {
        mediationCallback?.onAdClicked()
    }

    /**
     * This is a plain method, not a listener override, and it reports an impression to the same
     * callback as the full-screen path.
     */
    fun onImpressionFired(view: View?) {
        mediationCallback?.onAdImpression()
    }

    override fun onAdLeftApplication(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onAdOpen(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onAdClosed(view: View?) {
        TODO("Not yet implemented")
    }

    override fun onAdError(view: View?) {
        //NOOP
    }

    /**
     * Marks this wrapper as an Amazon interstitial for the mediation layer.
     */
    override val adType: AdType = AdType.INTERSTITIAL
    override val sdk: SDK = SDK.AMAZON

    override fun destroy() {

    }
}
