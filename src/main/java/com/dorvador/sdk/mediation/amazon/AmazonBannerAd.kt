/*
 * Loads a banner by first requesting an Amazon bid for the first configured size. If the
 * configured partner is "GAM", it then loads an Ad Manager banner whose request carries that bid's
 * targeting. A successful Ad Manager load records a price and hands this object to the load
 * callback. The MediationCallback that call returns is stored, and it later receives click and
 * impression events from both the Ad Manager listener and the Amazon banner listener. A failed
 * Amazon bid falls back to a plain GAMBannerAd load with the same configuration and callback.
 */
package com.dorvador.sdk.mediation.amazon

import android.view.View
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.AdType
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationBannerAd
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.SDK
import com.dorvador.sdk.mediation.admob.a_2
import com.dorvador.sdk.mediation.gam.GAMBannerAd
import com.amazon.device.ads.DTBAdBannerListener
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.amazon.device.ads.DTBAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

internal class AmazonBannerAd(
	private val configuration: MediationAdConfiguration,
	private val callback: MediationAdLoadCallback<MediationBannerAd, MediationCallback>
) :
	MediationBannerAd,
	DTBAdBannerListener {
	
	/**
	 * Created only after a successful Amazon bid, and getView returns it, so it stays null until
	 * createGamRequest runs.
	 */
	private var adManagerAdView: AdManagerAdView? = null
	/**
	 * Null until the Ad Manager banner loads; getECPM returns it as is.
	 */
	private var adBidPrice: Double? = null
	/**
	 * Set from the value callback.onSuccess returns; the event forwarders use safe calls, so
	 * events arriving before that are dropped.
	 */
	private var mediationCallback: MediationCallback? = null
	
	private var dtbAdView: DTBAdView? = null
	
	/**
	 * Builds the Ad Manager banner from the configuration and the Amazon response; it is called
	 * only from the bid success path.
	 */
	private fun createGamRequest(response: DTBAdResponse) {
		adManagerAdView = AdManagerAdView(configuration.context).apply {
			// Set ad unit ID
			adUnitId = configuration.adUnitId
			
			// Set ad sizes.
			val adSizes = configuration.adSize?.map { size ->
				AdSize(size.width, size.height)
			}?.toTypedArray()
			// Every configured size is offered to Ad Manager, not just the first one used for the
			// bid; e.g. sizes 320x50 and 300x250 both become AdSize entries.
			setAdSizes(*adSizes!!)
		}
		
		// Set an ad listener.
		val adListener = object : AdListener() {
			override fun onAdClicked() {
				mediationCallback?.onAdClicked()
			}
			
			override fun onAdFailedToLoad(adError: LoadAdError) {
				// Ad Manager load failures are reported as code 306 with the Ad Manager message,
				// and no fallback is tried on this path.
				callback.onFailure(AdError(306, adError.message))
			}
			
			override fun onAdImpression() {
				mediationCallback?.onAdImpression()
			}
			
			override fun onAdLoaded() {
				// The price is computed only once the banner has loaded, from the configuration
				// and the bid response captured by this closure.
				adBidPrice = getECPMFromPricePoints(configuration, response)
				// The value returned by onSuccess becomes the target for later click and
				// impression events.
				setMediationCallback(callback.onSuccess(this@AmazonBannerAd))
			}
		}
		// The listener is attached before loadAd runs, so the load result reaches it.
		adManagerAdView?.adListener = adListener
		// Create a Google Ad Manager ad request.
		val requestBuilder = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(response)
		// Add custom targeting values from the configuration.
		configuration.customTargetingValues?.forEach { kv ->
			requestBuilder.addCustomTargeting(kv.key, kv.value)
		}
		// The builder from DTBAdUtil carries the Amazon bid, and the configured custom targeting
		// pairs are added on top before building.
		val request = requestBuilder.build()
		
		// Start loading the ad.
		adManagerAdView?.loadAd(request)
	}
	
	override fun destroy() {
		dtbAdView?.destroy()
	}
	
	override val adType: AdType
		get() = AdType.BANNER
	
	override fun getECPM(): Double? {
		return adBidPrice
	}
	
	override fun getMediationCallback(): MediationCallback? = mediationCallback
	override val sdk: SDK
		get() = SDK.AMAZON
	
	override val ttl: Long
		get() = configuration.ttl
	
	/**
	 * Returns null until the Ad Manager banner has been created.
	 */
	override fun getView(): View? = adManagerAdView
	
	override fun setMediationCallback(mediationCallback: MediationCallback?) {
		this.mediationCallback = mediationCallback
	}
	
	/**
	 * Bids with only the first configured size; e.g. sizes [320x50, 728x90] request a single
	 * 320x50 slot using that size's id.
	 */
	fun loadAd() {
		val adSize = configuration.adSize?.firstOrNull()
		if (adSize != null) {
			DTBAdRequest().apply {
				setSizes(
					DTBAdSize(
						adSize.width, adSize.height,
						adSize.id
					)
				)
				loadAd(object : DTBAdCallback {
					override fun onSuccess(response: DTBAdResponse) {
						// Start loading the ad.
						if (configuration.mmPartner == "GAM") {
							// Only the exact, case-sensitive partner value "GAM" leads to an Ad
							// Manager load.
							createGamRequest(response)
						} else{
							// Any other or missing partner ends the load with code 305 and no
							// fallback.
							a_2.a(305, "Bidder partner undefined or unsupported", callback)
						}
					}
					
					// An Amazon bid failure is not reported; loading switches to a direct GAM
					// banner that uses the same callback.
					override fun onFailure(error: com.amazon.device.ads.AdError) {
						// fallback
						GAMBannerAd(configuration, callback).loadAd()
					}
				})
			}
		} else {
			// A null or empty size list ends the load with code 304 before any request is made.
			a_2.a(304, "Ad sizes absent", this.callback)
		}
	}
	
	/**
	 * Amazon banner clicks go to the same callback as Ad Manager clicks.
	 */
	override fun onAdClicked(view: View?) {
		mediationCallback?.onAdClicked()
	}
	
	override fun onAdClosed(view: View?) {
	}
	
	override fun onAdError(view: View?) {
	}
	
	override fun onAdFailed(view: View?) {
	}
	
	override fun onAdLeftApplication(view: View?) {
	}
	
	override fun onAdLoaded(view: View?) {
	}
	
	override fun onAdOpen(view: View?) {
	}
	
	/**
	 * Not an override; it forwards impressions to the stored callback, as the Ad Manager listener
	 * does.
	 */
	fun onImpressionFired(view: View?) {
		mediationCallback?.onAdImpression()
	}
}
