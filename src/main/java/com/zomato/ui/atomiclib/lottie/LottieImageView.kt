/*
 * A frame layout that shows either a Lottie animation or a static image for an ImageModel. It
 * holds one child of each kind and attaches only the one in use. The static bind method decides
 * what to show: it hides the view when there is no data, records an impression once, sizes the
 * view from the model's width, height and ratio, then loads the animation or the image. onMeasure
 * applies aspectRatio to the measured size and passes that ratio to both children on every pass.
 */
package com.zomato.ui.atomiclib.lottie

import app.alert.data.ColorToken
import android.animation.Animator
import com.airbnb.lottie.LottieListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ui.animation.AnimatorRepeatListener
import ui.animation.LottieResultListener
import com.elsator.android.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import image.model.ImageModel
import app.resources.AppGlobals
import app.snippet2.dpToPxInt
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.resolveColorToken
import snippet.setImage
import snippet.setImageWithCache

class LottieImageView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) : FrameLayout(ctx, set) {

    /**
     * Used by bind only when a repeat listener is supplied.
     */
    private fun setAnimationListener(listener: Animator.AnimatorListener) {
        lottieAnimationView.setAnimatorListener(listener)
    }

    /**
     * Starts GONE and unattached; bind adds it only on the static image path.
     */
    val imageView = ZRoundedImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        adjustViewBounds = true
        visibility = View.GONE
    }

    /**
     * Starts GONE and unattached; bind adds it only when an animation URL is present.
     */
    val lottieAnimationView = ZLottieAnimationView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        adjustViewBounds = true
        visibility = View.GONE
    }

    init {
        setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_BASE_TRANSPARENT))
    }

    /**
     * -1 means no ratio. Any other value is width divided by height, and the setter requests
     * layout so that onMeasure applies it.
     */
    var aspectRatio: Float = -1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        lottieAnimationView.aspectRatio = aspectRatio
        imageView.aspectRatio = aspectRatio

        if (aspectRatio != -1f) {
            var width = measuredWidth
            var height = measuredHeight
            // If both sides measure 0, the measurement from super is kept.
            if (width != 0 || height != 0) {
                // A positive width wins. With width 300 and ratio 1.5, height becomes 200;
                // otherwise a height of 200 gives width 300.
                if (width > 0) {
                    height = (width / aspectRatio).toInt()
                } else {
                    width = (height * aspectRatio).toInt()
                }

                setMeasuredDimension(width, height)
            }
        }
    }

    companion object {
        @JvmStatic
        fun bind(
            view: LottieImageView,
            imageData: ImageModel?,
            onRepeatListener: AnimatorRepeatListener? = null,
            animationConfig: ZLottieAnimationView.AnimationConfig = ZLottieAnimationView.AnimationConfig(),
            aspectRatio: Float = 1f,
            imageUseCache: Boolean? = null
        ) {
            val imageView = view.imageView
            val lottieAnimationView = view.lottieAnimationView

            val rawUrl = imageData?.url

            // Also true for a null URL. Only an empty or whitespace URL makes it false.
            val isUrlNonBlankOrNull = rawUrl == null || rawUrl.isNotBlank()
            val hasAnimation       = imageData?.animation != null

            // Example: url "  " with no animation ends here, while a null url with no animation
            // continues.
            if (imageData == null || (!isUrlNonBlankOrNull && !hasAnimation)) {
                view.removeView(imageView)
                view.removeView(lottieAnimationView)
                view.visibility = View.GONE
                return
            }

            // The flag lives on the model, so rebinding the same ImageModel tracks its impression
            // only once.
            if (!imageData.impressionTracked) {
                AppGlobals.getTracker()?.trackImpression(imageData, null)
                imageData.impressionTracked = true
            }

            // The size count and the animation lookup read the resolved model, while the URL check
            // and pixel sizes below read the original imageData.
            val resolvedImageData = imageData.resolveSource()
            view.visibility = View.VISIBLE

            // Counts how many of width, height and ratio are known, each falling back to the
            // animation's value. For example, width 40 and ratio 2 counts 2, which is enough.
            val hasEnoughSizeConstraints = listOf(
                resolvedImageData.width  ?: resolvedImageData.animation?.width,
                resolvedImageData.height ?: resolvedImageData.animation?.height,
                resolvedImageData.aspectRatio ?: resolvedImageData.animation?.heightRatio
            ).count { it != null } >= 2

            val imageDataUrl    = imageData.url
            val isImageUrlEmpty = imageDataUrl.isNullOrEmpty() &&
                imageData.animation?.url.isNullOrEmpty()

            // With too few constraints, the view fills its parent and takes its ratio from the
            // model, then the animation, then the bind argument.
            if (!hasEnoughSizeConstraints) {
                view.layoutParams = view.layoutParams?.apply {
                    width  = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                view.aspectRatio = resolvedImageData.aspectRatio
                    ?: resolvedImageData.animation?.heightRatio
                    ?: aspectRatio
            } else if (!isImageUrlEmpty) {
                // Height is the width in px divided by the ratio; otherwise the height in px;
                // otherwise the size_24 dimension. For example, a width converting to 80 px with
                // ratio 2 gives 40.
                val computedHeight = (if (imageData.width != null && imageData.aspectRatio != null) {
                    imageData.width?.let { (it.dpToPxInt() / (imageData.aspectRatio ?: 1f)).toInt() } ?: 0
                } else {
                    imageData.height?.let { it.dpToPxInt() }
                        ?: R.dimen.size_24.getDimensionPixelSize(view.context)
                }).let { height ->
                    when {
                        // The border width is taken off twice, once per edge: 40 with border 2
                        // gives 36.
                        imageData.border?.width != null ->
                            height - ((imageData.border?.width ?: 0f) * 2).toInt()
                        else -> height
                    }
                }

                // Width is the width in px; otherwise the height in px times the ratio (0 when the
                // ratio is missing); otherwise size_24.
                val computedWidth = (imageData.width?.let { it.dpToPxInt() }
                    ?: imageData.height?.let {
                        (it.dpToPxInt() * (imageData.aspectRatio ?: 0f)).toInt()
                    }
                    ?: R.dimen.size_24.getDimensionPixelSize(view.context))
                    .let { width ->
                        when {
                            imageData.border?.width != null ->
                                width - ((imageData.border?.width ?: 0f) * 2).toInt()
                            else -> width
                        }
                    }

                view.layoutParams.run {
                    // Layout params are reassigned only when a size differs, so rebinding at the
                    // same size triggers no layout.
                    if (height != computedHeight || width != computedWidth) {
                        width  = computedWidth
                        height = computedHeight
                        view.setLayoutParams(this)
                        view.requestLayout()
                    }
                }
            }

            // Only an animation with a non-blank URL takes the Lottie path.
            val lottieData = resolvedImageData.animation?.takeIf { !it.url.isNullOrBlank() }

            if (lottieData != null) {
                imageView.visibility = View.GONE
                view.removeView(imageView)

                if (lottieData.fallbackImage?.url.isNullOrBlank()) {
                    // Mutates the animation model, so the resolved image itself becomes its
                    // fallbackImage.
                    lottieData.fallbackImage = resolvedImageData
                }

                // The parent check keeps repeated binds from adding the child twice.
                if (lottieAnimationView.parent == null) view.addView(lottieAnimationView)
                onRepeatListener?.let { _ -> view.setAnimationListener(onRepeatListener) }
                lottieAnimationView.setFailureListener(
                    LottieResultListener(
                        view = view,
                        data = lottieData,
                        mode = 0
                    ) as LottieListener<Throwable>
                )
                lottieAnimationView.loadImage(lottieData, animationConfig = animationConfig)
                // Set after loading; onMeasure copies the ratio again on each pass.
                lottieAnimationView.aspectRatio = view.aspectRatio
                return
            }

            // On the static path the animation child is detached, so only the image remains.
            lottieAnimationView.visibility = View.GONE
            view.removeView(lottieAnimationView)

            if (view.imageView.parent == null) view.addView(view.imageView)
            // The uncached loader is used only when imageUseCache is explicitly false; null or
            // true use the cached one.
            if (imageUseCache == false) imageView.setImage(imageData) else imageView.setImageWithCache(imageData)
        }
    }
}
