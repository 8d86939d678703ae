/*
 * Plays IMA video ads over a VideoView. loadAd builds an ad tag query from the mediation
 * configuration, makes sure a VideoView and MediaController exist, wraps them in a VideoAdAdapter
 * and display container, and requests ads through a newly created AdsLoader whose loaded callback
 * stores the AdsManager. showAdManager must run after that callback: it registers error and event
 * listeners and initialises the manager, and the LOADED event then starts playback. Content-pause
 * and content-resume events stop the content view or set its completion hook. ALL_ADS_COMPLETED
 * destroys the manager and calls loadAd again with the same arguments, so the load-show cycle
 * repeats.
 */
package com.dorvador.sdk.mediation.imavideo

import android.content.Context
import android.media.AudioManager
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import com.elsator.android.R
import com.dorvador.sdk.mediation.AdError
import com.dorvador.sdk.mediation.MediationAdConfiguration
import com.dorvador.sdk.mediation.VideoAdEventsListener
import com.dorvador.sdk.mediation.analytics.Analytics
import com.dorvador.sdk.mediation.analytics.AnalyticsHelper
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.net.URLEncoder
import java.util.Objects

/**
 * Holds at most one loader and one manager at a time; each loadAd call reassigns the fields, and
 * listeners registered later read them.
 */
class VideoAdAdManager() {
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var sdkFactory: ImaSdkFactory? = null
    private var videoAdPlayerAdapter: VideoAdAdapter? = null
    private var videoPlayer: VideoView? = null
    private var mediaControllerSdk: MediaController? = null
    /**
     * Overwritten with the content position in milliseconds each time an ad break pauses content.
     */
    private var savedPosition = 1500
    private fun checkMediaControllerExists(context: Context, mediaController: MediaController?) {
        // Uses the caller's controller when one is passed, otherwise creates one from the given
        // context.
        if (mediaController == null) mediaControllerSdk = MediaController(context)
        else mediaControllerSdk = mediaController

    }

    /**
     * With no VideoView passed in, creates one filling the group, gives it the R.id.videoView id
     * and adds it to the group; the reload after ALL_ADS_COMPLETED passes the stored player, so no
     * second view is added.
     */
    private fun checkVideoViewExists(videoView: VideoView?, viewGroup: ViewGroup) {
        if (videoView == null) {
            val view = VideoView(viewGroup.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            view.id = R.id.videoView
            videoPlayer = view
            viewGroup.addView(view)
        } else {
            videoPlayer = videoView
        }

    }

    private fun pauseContentForAds() {
        // Reads the position before stopPlayback; the !! throws if checkVideoViewExists has not
        // set a player yet.
        savedPosition = videoPlayer?.currentPosition!!
        videoPlayer?.stopPlayback()
        videoPlayer?.setMediaController(null)
    }

    private fun requestAds(adTagUrl: String) {
        val request = sdkFactory!!.createAdsRequest()
        request.adTagUrl = adTagUrl
        // IMA polls this for content progress. A duration of 0 or less, as before the video is
        // prepared, yields VIDEO_TIME_NOT_READY; otherwise it reports position and duration in
        // milliseconds, e.g. 30000 of 120000.
        request.contentProgressProvider = object : ContentProgressProvider {
            override fun getContentProgress(): VideoProgressUpdate {
                if (videoPlayer?.duration!! <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                }
                return VideoProgressUpdate(
                    videoPlayer?.currentPosition!!.toLong(),
                    videoPlayer?.duration!!.toLong()
                )
            }
        }
        // Relies on loadAd having set sdkFactory and adsLoader just before this call.
        adsLoader!!.requestAds(request)

    }

    /**
     * This will load the ad in container view
     */
    fun loadAd(
        context: Context, descriptionUrl: String,
        viewGroup: ViewGroup,
        videoView: VideoView?,
        mediaController: MediaController?,
        audioManager: AudioManager,
        analytics: Analytics,
        analyticsHelper: AnalyticsHelper,
        configuration: MediationAdConfiguration,
        adEventlistener: VideoAdEventsListener
    ) {
        // For adUnitId "a" and adSlot "b" this gives iu=a/b. Only description_url is URL-encoded
        // (UTF-8); the size takes the first adSize entry, and the correlator is left empty.
        var url = "https://pubads.g.doubleclick.net/gampad/ads?iu=${configuration.adUnitId}/${configuration.adSlot}"
        url += "&description_url=${URLEncoder.encode(descriptionUrl, "UTF-8")}"
        url += "&tfcd=0&npa=0&sz="
        url += "${configuration.adSize?.first()?.width}x${configuration.adSize?.first()?.height}"
        url += "&min_ad_duration=${configuration.minAdDuration}&max_ad_duration=${configuration.maxAdDuration}&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s&correlator="
        checkVideoViewExists(videoView, viewGroup)
        checkMediaControllerExists(context, mediaController)

        // Anchors the controller to the player, then attaches it, so the controller is laid out
        // against the video view.
        if (mediaControllerSdk != null) mediaControllerSdk!!.setAnchorView(videoPlayer!!)
        if (videoPlayer != null) videoPlayer!!.setMediaController(mediaControllerSdk!!)


        // IMA renders ads through this adapter, which wraps the player, audio manager, controller
        // and listener.
        val videoAdAdapter =
            VideoAdAdapter(videoPlayer!!, audioManager, mediaControllerSdk!!, adEventlistener)
        sdkFactory = ImaSdkFactory.getInstance()
        val adDisplayContainer =
            ImaSdkFactory.createAdDisplayContainer(viewGroup, videoAdAdapter)
        val settings: ImaSdkSettings = sdkFactory!!.createImaSdkSettings()
        // Releases any previous loader before replacing it, so repeated loads keep only one
        // loader.
        adsLoader?.release()
        adsLoader = sdkFactory?.createAdsLoader(context, settings, adDisplayContainer)
        requestAds(url)


        // A loader error reports code 3 with the SDK message to the listener and then sets the
        // content completion hook.
        adsLoader!!.addAdErrorListener { adErrorEvent ->
            adEventlistener.onAdLoadFailure(AdError(3, adErrorEvent.error.message))
            resumeContent()
        }

        adsLoader!!.addAdsLoadedListener {
            // Only stores the manager; nothing is initialised until showAdManager runs.
            adsManager = it.adsManager
        }
    }

    /**
     * This will show the ad, once ad is loaded in container view
     */
    fun showAd() {
        adsManager!!.start()
    }

    /**
     * Registers the error and event listeners on the loaded ads manager and initializes it
     */
    fun showAdManager(
        context: Context, descriptionUrl: String,
        viewGroup: ViewGroup,
        videoView: VideoView?,
        mediaController: MediaController?,
        audioManager: AudioManager,
        analytics: Analytics,
        analyticsHelper: AnalyticsHelper,
        configuration: MediationAdConfiguration,
        adEventlistener: VideoAdEventsListener
    ) {
        // Replaces the controller with the caller's argument, which may be null, before the null
        // check below.
        mediaControllerSdk = mediaController
        // Returns early with code 2 when no manager has been stored yet.
        if(adsManager == null){
            adEventlistener.onAdLoadFailure(AdError(2, "No ad Object loaded!"))
            return
        }

        adsManager!!.addAdErrorListener { adErrorEvent ->
            adEventlistener.onAdLoadFailure(AdError(3, adErrorEvent.error.message))
            // After reporting code 3, drops the failing ad break.
            adsManager!!.discardAdBreak()
        }
        adsManager!!.addAdEventListener {
            if(it.type != AdEvent.AdEventType.AD_PROGRESS) Objects.toString(it.type)
            when (it.type) {
                AdEvent.AdEventType.LOADED -> {
                    adEventlistener.onAdLoaded()
                    // Playback starts as soon as LOADED arrives, so callers need not call showAd
                    // themselves.
                    showAd()
                }
                AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                    pauseContentForAds()
                    adEventlistener.onContentPauseRequested()
                }
                AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                    resumeContent()
                    adEventlistener.onContentResumeRequested()
                }
                AdEvent.AdEventType.PAUSED -> {
                    // Shows the controller for 2000 ms while the ad is paused.
                    mediaControllerSdk?.show(2000)

                }
                AdEvent.AdEventType.RESUMED -> {
                    mediaControllerSdk?.hide()
                }

                AdEvent.AdEventType.TAPPED -> {
                    mediaControllerSdk?.show(2000)
                    adEventlistener.onAdTapped()
                }

                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    // Destroying and nulling the manager means a showAdManager call made before
                    // the next load finishes reports code 2.
                    adsManager!!.destroy()
                    adsManager = null
                    videoAdPlayerAdapter?.release()
                    adEventlistener.onAllAdCompleted()
                    loadAd(
                        context,
                        descriptionUrl,
                        viewGroup,
                        videoPlayer,
                        mediaController,
                        audioManager,
                        analytics,
                        analyticsHelper,
                        configuration,
                        adEventlistener
                    )
                }

                AdEvent.AdEventType.CLICKED -> {
                    adEventlistener.onAdClicked()
                }

                // A failed ad-break fetch sets the content hook first and then reports code 4.
                AdEvent.AdEventType.AD_BREAK_FETCH_ERROR ->{
                    resumeContent()
                    adEventlistener.onAdLoadFailure(AdError(4, "AD_BREAK_FETCH_ERROR"))
                }

                else -> {}
            }
        }
        val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
        // Lets IMA preload upcoming ad media.
        adsRenderingSettings.enablePreloading = true
        // Runs after all listeners are attached, so the LOADED event that triggers showAd reaches
        // them.
        adsManager!!.init(adsRenderingSettings)
    }

    private fun resumeContent() {
        // Does not restart playback; it only installs a completion listener that notifies IMA
        // through the adapter when content finishes.
        videoPlayer?.setOnCompletionListener {
            videoAdPlayerAdapter?.notifyImaOnContentCompleted()
        }
    }
}
