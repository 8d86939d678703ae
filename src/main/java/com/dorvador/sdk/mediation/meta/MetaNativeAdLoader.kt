/*
 * Loads a Meta native ad and relays its events to the SDK's mediation callbacks. loadNativeAd must
 * run first: it stores the load callback and ttl, creates the MediaView and NativeAd, and starts
 * loading with this object as listener. onAdLoaded wraps the ad in a MetaMapper, passes it to
 * onSuccess and keeps the returned callback for click and impression events. The mapper copies the
 * ad's assets and, in trackViews, adds an AdChoices view and registers the container for
 * interaction.
 */
package com.dorvador.sdk.mediation.meta

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.MediationAdLoadCallback
import com.dorvador.sdk.mediation.MediationCallback
import com.dorvador.sdk.mediation.MediationNativeAd
import com.dorvador.sdk.mediation.MediationNativeAdMapper
import com.dorvador.sdk.mediation.NativeAdLoader
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener

class MetaNativeAdLoader : NativeAdLoader, NativeAdListener {
    /**
     * Shared with the mapper, which passes it to setMediaView and registerViewForInteraction.
     */
    private var mediaView: MediaView? = null
    private var callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>? = null
    private lateinit var nativeAd: NativeAd
    private var expiry = 0L
    private var mediationCallback: MediationCallback? = null
    override fun loadNativeAd(
        configuration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationNativeAd, MediationCallback>
    ) {
        this.callback = callback
        expiry = configuration.ttl
        mediaView = MediaView(configuration.context)
        nativeAd = NativeAd(configuration.context, configuration.adUnitId)
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build())
    }

    override fun onError(p0: Ad?, p1: AdError?) {
        // Falls back to code 101 when Meta gives no AdError; the message is then null.
        callback?.onFailure(com.dorvador.sdk.mediation.AdError(p1?.errorCode ?: 101, p1?.errorMessage))
    }

    override fun onAdLoaded(p0: Ad?) {
        // Only a non-null ad is mapped, but the mapper reads the nativeAd field rather than p0.
        p0?.let {
            val mapper = MetaMapper(nativeAd, mediaView)
            mediationCallback = callback?.onSuccess(MetaNativeAd(mapper, expiry))
        }
    }

    override fun onAdClicked(p0: Ad?) {
        // Does nothing until onAdLoaded or setMediationCallBack has stored a callback.
        mediationCallback?.onAdClicked()
    }

    override fun onLoggingImpression(p0: Ad?) {
        mediationCallback?.onAdImpression()
    }

    override fun onMediaDownloaded(p0: Ad?) {

    }

    /**
     * Inner so it can write the loader's mediationCallback and read its nativeAd.
     */
    inner class MetaMapper(
        private val ad: NativeAd,
        private val metaMediaView: MediaView?
    ) : MediationNativeAdMapper() {

        private var addedAdOptionsView: AdOptionsView? = null

        init {
            setHeadLine(ad.adHeadline)
            setBody(ad.adBodyText)
            setCallToAction(ad.adCallToAction)
            setLogo(ad.adIcon?.url)
            setMediaView(metaMediaView)
            setOverrideClickHandling(true)
            setImageURL(ad.adCoverImage?.url)
        }

        override fun destroy() {
            ad.destroy()
        }

        override fun setMediationCallBack(mediationCallback: MediationCallback?) {
            this@MetaNativeAdLoader.mediationCallback = mediationCallback
        }

        override fun trackViews(
            container: View,
            clickableAssetViews: View?,
            nonClickableAssetView: Map<String, View>?
        ) {
            super.trackViews(container, clickableAssetViews, nonClickableAssetView)
            // Clears any earlier registration before the container is registered again below.
            ad.unregisterView()
            val context = container.context
            val adOptionsView = AdOptionsView(context, nativeAd, null)

            // Add the AdChoices view and align it to the right edge once both widths are known.
            container.post {
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                (addedAdOptionsView?.parent as? ViewGroup)?.removeView(addedAdOptionsView)
                // Remembering the view lets the next trackViews call remove it first, so repeated
                // calls leave one AdChoices view.
                addedAdOptionsView = adOptionsView
                (container as? ViewGroup)?.addView(adOptionsView)
                // Posting again waits for measurement; a 320 px container and a 40 px view give a
                // left margin of 280.
                adOptionsView.post {
                    params.leftMargin = container.width - adOptionsView.width
                    adOptionsView.layoutParams = params
                }
            }
            // Runs before the posted AdChoices steps; only the single clickableAssetViews view, if
            // any, is passed as clickable.
            ad.registerViewForInteraction(container, metaMediaView, clickableAssetViews?.let { mutableListOf(it) })
        }
    }
}
