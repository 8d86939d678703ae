package com.elsator.android.views.widgets.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The frame the player screens show a native ad in. Ads are a service that isn't rebuilt here (the
 * ads SDK is a stand-in that never loads one), so the frame only keeps the ad it is handed.
 */
class TemplateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
