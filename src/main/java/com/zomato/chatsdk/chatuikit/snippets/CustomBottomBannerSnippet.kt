/*
 * Binds a bottom banner: a background, padding, a title, a subtitle, a sized left image, an
 * optional circular timer and a Lottie image. The view registers itself as the timer's callback in
 * init. When the timer reaches its transition time, the event is tracked and, if a callback was
 * set, the chat fragment's custom bottom banner is bound to new data. The callback is cast to
 * BottomBannerListener there, so it is expected to be that type. The timer ending is only tracked.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.recyclerview.spacing.DataBindable
import app.chat.model5.CustomBottomBannerSnippetData
import app.chat.ui2.BottomBannerListener
import app.chat.ui2.ChatDataMapper
import app.alert.data.ColorToken
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.lottie.LottieImageView
import app.theme.AppHelper
import image.model.ResolvedImageData
import app.ui.label.LabelSpec
import app.config3.SpacingConfigData
import app.textstyle.bindStaticLabel
import app.snippet2.dpToPxInt
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.loadImage
import app.snippet2.resolveColorToken
import app.snippet2.setPaddingFromSpacing

class CustomBottomBannerSnippet @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null
) : ConstraintLayout(ctx, set, 0, 0), DataBindable<CustomBottomBannerSnippetData>,
    CircularTimerView.TimerCallback {
    /**
     * Marker interface with no methods; onTransitionTimeReached casts it to BottomBannerListener
     * to reach the fragment and banner data.
     */
    interface BottomBannerCallback
    private var data: CustomBottomBannerSnippetData? = null
    private val leftImage: ZRoundedImageView?
    private var callback: BottomBannerCallback? = null
    private val timerView: CircularTimerView?
    private val titleView: StaticTextView?
    private val subtitleView: StaticTextView?
    private val bottomLottieView: LottieImageView?

    init {
        inflate(ctx, R.layout.layout_custom_bottom_banner, this)
        leftImage = findViewById(R.id.left_image)
        timerView = findViewById(R.id.timer_view)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        bottomLottieView = findViewById(R.id.bottom_lottie_image_view)
        timerView?.setInteraction(this)
    }

    override fun setData(t: CustomBottomBannerSnippetData?) {
        if (t == null) return
        data = t
        // Falls back to the surface-primary token when bgColor does not resolve.
        val bgColor =
            AppHelper.resolveColor(context, data?.bgColor)
        if (bgColor != null) {
            setBackgroundColor(bgColor)
        } else
            setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_SURFACE_PRIMARY))

        // Without a spacing config, 8 is used on every side.
        setPaddingFromSpacing(data?.spacingConfigData ?: SpacingConfigData(8, 8, 8, 8))

            val titleLabelSpec = LabelSpec.create(15, data?.title)
            titleView.bindStaticLabel(titleLabelSpec)

            val subTitleLabelSpec = LabelSpec.create(14, data?.subtitle)
            subtitleView.bindStaticLabel(subTitleLabelSpec)


            leftImage?.let {
                val resolvedData = ResolvedImageData.create(data?.leftImage)
                // height has two meanings: pixels when the image gives a dp height, or the size_42
                // resource id otherwise. In the second case it becomes pixels only through
                // getDimensionPixelSize.
                val height =
                    if (data?.leftImage?.height != null)
                        data!!.leftImage!!.height!!.dpToPxInt()
                    else
                        R.dimen.size_42
                // Layout params change only for images with a non-empty URL. Example at density 2:
                // height 40dp gives 80px, and with no explicit width, width is 80; a border width
                // of 1.5 gives 3, so finalHeight is 77, and an aspect ratio of 2 makes finalWidth
                // 154.
                if (!resolvedData?.url.isNullOrEmpty()) {
                    val width = resolvedData?.width?.let { it.dpToPxInt() }
                        ?: if (data?.leftImage?.height != null) height
                        else getDimensionPixelSize(height, leftImage.context)
                    // Doubled because the border takes space on both sides.
                    val borderWidth = resolvedData?.border?.width?.let { (it * 2).toInt() } ?: 0
                    val finalHeight = width - borderWidth
                    val aspectRatio = resolvedData?.aspectRatio ?: 1.0f

                    // Width follows the height scaled by the image's aspect ratio
                    val finalWidth = (aspectRatio * finalHeight).toInt()
                    val params = leftImage.layoutParams

                    // Skipping equal sizes avoids a needless requestLayout on rebind.
                    if (params.height != finalHeight || params.width != finalWidth) {
                        params.width = finalWidth
                        params.height = finalHeight
                        leftImage.layoutParams = params
                        leftImage.requestLayout()
                    }
                }
            }
            leftImage?.loadImage(data?.leftImage, 1.0f)
            val timerData = data?.circularTimerViewData
            // The timer is shown only when both the timer data and the view exist; otherwise it is
            // hidden.
            if (timerData != null && timerView != null) {
                timerView.visibility = VISIBLE
                timerView.setData(timerData)
            } else {
                timerView?.visibility = GONE
            }
        bottomLottieView?.let { LottieImageView.bind(it, data?.bottomLottieImageData) }
    }

    override fun onTransitionTimeReached() {
        AppHelper.trackEvent("CUSTOM_BOTTOM_BANNER_TIMER_TRANSITION_TIME_REACHED")
        val bottomBannerListener = callback as BottomBannerListener?
        if (bottomBannerListener != null) {
            // Once the transition time is reached, the chat's bottom banner is rebound with the
            // end-of-chat data built from the listener's banner data.
            bottomBannerListener.chatFragment.customBottomBanner.setData(
                ChatDataMapper.toBubbleData(bottomBannerListener.bannerData, true)
            )
        }
    }

    override fun onTimerEnded() {
        AppHelper.trackEvent("CUSTOM_BOTTOM_BANNER_TIMER_ENDED")
    }

    fun setCallback(customBottomBannerSnippetCallback: BottomBannerCallback?) {
        callback = customBottomBannerSnippetCallback
    }
}
