/*
 * Handles the outcome of an asynchronous Lottie load, and mode decides how view, data and result
 * are cast. If mode and the passed objects don't match, the cast fails with a ClassCastException.
 */
package ui.animation

import android.util.AttributeSet
import android.view.View
import app.snippet2.loadImage
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.R.styleable
import com.zomato.ui.atomiclib.animation.ZLottieAnimationFailedWhileSettingComposition
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.lottie.LottieImageView
import image.model.ImageData
import logging.ErrorLogger

/**
 * Mode 0 handles a load failure by showing the static image instead;
 * any other mode applies a loaded composition.
 */
class LottieResultListener(
    val view: View,
    val data: Any?,
    val mode: Int
) : LottieListener<Any> {

    override fun onResult(result: Any?) {
        when (mode) {
            0 -> {
                val lottieImage = view as LottieImageView
                val imageData = data as ImageData
                val error = result as Throwable
                lottieImage.lottieAnimationView.visibility = View.GONE
                val imageView = lottieImage.imageView
                // addView fails for a child that already has a parent, so the fallback image view
                // is attached only while it is detached.
                if (imageView.parent == null) {
                    lottieImage.addView(imageView)
                }
                lottieImage.imageView.loadImage(imageData.url)
                ErrorLogger.log(error)
            }

            else -> {
                val imageView = view as ZLottieAnimationView
                val attrs = data as AttributeSet?
                val composition = result as LottieComposition
                imageView.isLoadingComposition = false
                // A failing setComposition is logged rather than rethrown, so the attribute check
                // and the recycle below still run.
                try {
                    imageView.setComposition(composition)
                } catch (e: Exception) {
                    ErrorLogger.log(ZLottieAnimationFailedWhileSettingComposition("Failed to set composition " + e.localizedMessage))
                }
                val array = imageView.context.obtainStyledAttributes(attrs, styleable.LottieAnimationView, 0, 0)
                // Playback starts only when this styled flag is off and a play request is pending.
                if (!array.getBoolean(3, false)) {
                    if (imageView.playRequest != null) {
                        imageView.play()
                    }
                }
                // The TypedArray from obtainStyledAttributes must be recycled once it has been
                // read.
                array.recycle()
            }
        }
    }

}
