/*
 * Loads an interstitial by requesting an Amazon bid for every configured slot id. For the "GAM"
 * partner, it then loads an Ad Manager interstitial whose request carries the bid targeting plus
 * the configured custom targeting. A loaded ad is kept, and this object is handed to the load
 * callback; if the returned callback is a MediationInterstitialCallback, it receives click,
 * impression, open and close events. showAd must follow a successful load, needs an Activity, and
 * installs the full-screen callback just before showing. A failed bid falls back to
 * GAMInterstitialAd with the same configuration and callback.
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
import com.dorvador.sdk.mediation.admob.a_2
import com.dorvador.sdk.mediation.gam.GAMInterstitialAd
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdInterstitialListener
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * Serves both as the mediation interstitial and as the Amazon interstitial listener; of the Amazon
 * callbacks, onAdClicked forwards to the stored callback.
 */
internal class AmazonInterstitialAd(
	private val mediationAdConfiguration: MediationAdConfiguration,
	private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationCallback>
) : MediationInterstitialAd, DTBAdInterstitialListener {
	
	
	/**
	 * Assigned only in onAdLoaded; reading it earlier, as showAd does, throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var interstitialAd: AdManagerInterstitialAd
	/**
	 * Holds the onSuccess result only when it is a MediationInterstitialCallback; otherwise it
	 * stays null and events are dropped.
	 */
	private var mediationCallback: MediationInterstitialCallback? = null
	
	
	/**
	 * Called only from the Amazon bid success path, so the builder always starts from a real bid
	 * response.
	 */
	private fun createGamRequest(response: DTBAdResponse) {
		// Create a Google Ad Manager ad request.
		val requestBuilder = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(response)
		// Add custom targeting values from the configuration.
		mediationAdConfiguration.customTargetingValues?.forEach { kv ->
			requestBuilder.addCustomTargeting(kv.key, kv.value)
		}
		val request = requestBuilder.build()
		
		
		val adLoadCallback: AdManagerInterstitialAdLoadCallback =
			object : AdManagerInterstitialAdLoadCallback() {
				override fun onAdFailedToLoad(adError: LoadAdError) {
					super.onAdFailedToLoad(adError)
					// Unlike the banner, the Ad Manager error code is passed through unchanged;
					// e.g. a LoadAdError with code 3 becomes AdError(3, message).
					callback.onFailure(AdError(adError.code, adError.message))
				}
				
				override fun onAdLoaded(ad: AdManagerInterstitialAd) {
					super.onAdLoaded(ad)
					// Stored before onSuccess runs, so the ad already exists by the time the
					// caller can call showAd.
					interstitialAd = ad
					// The safe cast yields null if onSuccess returns a different callback type.
					setMediationCallback(callback.onSuccess(this@AmazonInterstitialAd) as? MediationInterstitialCallback)
				}
			}
		
		// The ad unit comes from the configuration, and the result arrives asynchronously in
		// adLoadCallback.
		AdManagerInterstitialAd.load(
			mediationAdConfiguration.context,
			mediationAdConfiguration.adUnitId, request, adLoadCallback
		)
	}
	
	override fun destroy() {
		//do nothing
	}
	
	override val adType: AdType
		get() = AdType.INTERSTITIAL
	
	override fun getECPM(): Double? {
		// Delegates to the interface's implementation; this class records no bid price.
		return super.getECPM()
	}
	
	override fun getMediationCallback(): MediationInterstitialCallback? = mediationCallback
	override val sdk: SDK
		get() = SDK.AMAZON
	override val ttl: Long
		get() = mediationAdConfiguration.ttl
	
	fun loadAd() {
		// Each configured size contributes only its id as an interstitial slot; e.g. two sizes
		// give a two-slot bid request.
		val adSize = mediationAdConfiguration.adSize?.map {
			DTBAdSize.DTBInterstitialAdSize(it.id)
		}?.toTypedArray()
		// Null only when no size list is configured; an empty list still passes this check and
		// sends a request with no sizes.
		if (adSize != null) {
			DTBAdRequest().apply {
				setSizes(*adSize)
				loadAd(object : DTBAdCallback {
					override fun onSuccess(response: DTBAdResponse) {
						// Start loading the ad.
						if (mediationAdConfiguration.mmPartner == "GAM") {
							// Only the exact partner value "GAM" leads to an Ad Manager load; any
							// other partner ends with code 305.
							createGamRequest(response)
						} else {
							a_2.a(305, "Bidder partner undefined or unsupported", callback)
						}
					}
					
					// A bid failure is not reported; a direct GAMInterstitialAd load with the same
					// callback takes over.
					override fun onFailure(error: com.amazon.device.ads.AdError) {
						//fallback
						GAMInterstitialAd(mediationAdConfiguration, callback).loadAd()
					}
				})
			}
		} else {
			// Reached only when the configuration has no size list at all.
			a_2.a(304, "Slot id absent", this.callback)
		}
	}
	
	/**
	 * Clicks reported by Amazon are forwarded just like Ad Manager clicks.
	 */
	override fun onAdClicked(view: View?) {
		mediationCallback?.onAdClicked()
	}
	
	override fun onAdClosed(view: View?) {
		TODO("Not yet implemented")
	}
	
	override fun onAdError(view: View?) {
	}
	
	override fun onAdFailed(view: View?) {
		TODO("Not yet implemented")
	}
	
	override fun onAdLeftApplication(view: View?) {
		TODO("Not yet implemented")
	}
	
	override fun onAdLoaded(view: View?) {
		TODO("Not yet implemented")
	}
	
	override fun onAdOpen(view: View?) {
		TODO("Not yet implemented")
	}
	
	/**
	 * Not an override; it forwards impressions to the stored callback.
	 */
	fun onImpressionFired(view: View?) {
		mediationCallback?.onAdImpression()
	}
	
	override fun onVideoCompleted(view: View?) {
	}
	
	override fun setMediationCallback(mediationCallback: MediationInterstitialCallback?) {
		this.mediationCallback = mediationCallback
	}
	
	/**
	 * Must follow a successful load, because it reads interstitialAd.
	 */
	override fun showAd(context: Context) {
		if (context is Activity) {
			// Set on every show, just before show is called; dismissal maps to onAdClosed and
			// shown content maps to onAdOpened.
			interstitialAd.fullScreenContentCallback =
				object : FullScreenContentCallback() {
					override fun onAdClicked() {
						// Called when a click is recorded for an ad.
						super.onAdClicked()
						
						mediationCallback?.onAdClicked()
					}
					
					override fun onAdDismissedFullScreenContent() {
						// Called when ad is dismissed.
						super.onAdDismissedFullScreenContent()
						
						mediationCallback?.onAdClosed()
					}
					
					override fun onAdImpression() {
						// Called when an impression is recorded for an ad.
						super.onAdImpression()
						
						mediationCallback?.onAdImpression()
					}
					
					override fun onAdShowedFullScreenContent() {
						// Called when ad is shown.
						super.onAdShowedFullScreenContent()
						
						mediationCallback?.onAdOpened()
					}
				}
			
			interstitialAd.show(context)
		} else {
			// A non-Activity context ends with code 101, which goes through the load callback
			// rather than the interstitial callback.
			a_2.a(101, "Activity context is required", this.callback)
		}
	}
}
