/*
 * Loads images into views with Glide, using the application object from ElsatorApplication as the
 * request context so requests are not tied to an activity's lifecycle. Most view helpers build
 * RequestOptions whose placeholder and error image are the view's current drawable, then pass them
 * to loadImage. loadImage clears the view, applies any overrides and caches source data on disk.
 * The other helpers build their own Glide request directly. loadBitmap instead blocks for a
 * decoded Bitmap and round-trips it through PNG bytes.
 */
package analytics4

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.analytics2.AppUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutionException

object ImageLoader {
    val application = ElsatorApplication.getInstance()

    /**
     * Using one drawable for both placeholder and error means the view shows the same image while
     * loading and after a failed load.
     */
    private fun placeholderOptions(
        placeholder: Drawable?,
    ): RequestOptions =
        RequestOptions()
            .placeholder(placeholder)
            .error(
                placeholder,
            )

    /**
     * Blocks on Future.get twice, so it must run off the main thread. The first load gives up
     * after 25,000 ms, and its failures are logged and rethrown to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(url: String): Bitmap {
        val stream = ByteArrayOutputStream()
        try {
            var bitmap = Glide.with(application)
                .asBitmap()
                .load(url)
                .timeout(25_000)
                .submit()
                .get()

            // The bitmap is written as lossless PNG at quality 100 and decoded again from those
            // bytes; if that second decode fails, the first bitmap is returned unchanged.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                try {
                    bitmap = Glide.with(application)
                        .asBitmap()
                        .load(stream.toByteArray())
                        .submit()
                        .get()
                } catch (e: Exception) {
                    Log.d("ImageManager", "Error processing bitmap", e)
                }
            }

            return bitmap
        } catch (e: Exception) {
            Log.d("ImageManager", "Error loading bitmap from URL: $url", e)
            throw e
        }
    }


    /**
     * Core image loading function.
     */
    fun loadImage(
        view: ImageView,
        url: String,
        placeholder: RequestOptions,
        overrides: RequestOptions? = null,
    ) {
        // DATA stores the unmodified downloaded data, so circle or rounded variants of one url are
        // all derived from a single cached source.
        val cacheStrategy = DiskCacheStrategy.DATA
        try {
            Glide.with(application).clear(view)
            val rM = Glide.with(application)
            // A blank url skips this branch. The fallback below still starts a request with the
            // placeholder options, but it drops overrides.
            val request = if (AppUtils2.isNotBlank(url)) {
                rM.load(url).apply(placeholder)
            } else {
                null
            }
            if (request != null) {
                (if (overrides != null) request.apply(overrides) else request)
                    .diskCacheStrategy(cacheStrategy)
                    .into(view)
            } else
                Glide.with(application)
                    .load(url)
                    .apply(placeholder)
                    .diskCacheStrategy(cacheStrategy)
                    .into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The drawable is read before loadImage clears the view, so the image shown now becomes the
     * placeholder. A null url is passed on as an empty string.
     */
    fun loadWithPlaceholder(imageView: ImageView, imageUrl: String?) {
        loadImage(imageView, imageUrl ?: "", placeholderOptions(imageView.drawable))
    }

    /**
     * Does nothing when either argument is null; otherwise the image is cropped to a circle.
     */
    fun loadWithDefaultOptions(imageView: ImageView?, imageUrl: String?) {
        if (imageView != null && imageUrl != null)
            loadImage(
                imageView,
                imageUrl,
                placeholder = placeholderOptions(imageView.drawable),
                overrides = RequestOptions.circleCropTransform(),
            )
    }

    /**
     * Center-crop runs before RoundedCorners, so corners of radius pixels are cut from the already
     * filled frame.
     */
    fun loadTransformed(imageView: ImageView, imageUrl: String?, radius: Int) {
        val url = imageUrl ?: ""
        loadImage(
            imageView,
            url,
            placeholder = placeholderOptions(imageView.drawable).transform(
                CenterCrop(),
                RoundedCorners(radius),
            ),
        )
    }

    /**
     * A null url starts no request; the blur radius passed to BlurTransformation is 25.
     */
    fun loadBlurred(imageView: ImageView, imageUrl: String?) {
        imageUrl?.let {
            Glide.with(application)
                .load(imageUrl)
                .apply(RequestOptions().transform(jp.wasabeef.glide.transformations.BlurTransformation(25)))
                .into(imageView)
        }
    }

    fun loadGif(imageView: AppCompatImageView, url: String) {
        Glide.with(application)
            .asGif()
            .load(url)
            .into(imageView)
    }

    fun loadWithDefaultPlaceholder(
        imageView: ImageView,
        imageUrl: String,
        @DrawableRes placeholder: Int = R.drawable.ic_logo_placeholder,
    ) {
        Glide.with(application)
            .load(imageUrl)
            .placeholder(placeholder)
            .into(imageView)
    }

    /** The call form most adapters use: loads url unless it is empty or "null". */
    fun loadIfValid(imageView: ImageView?, url: String?) {
        // Example: null becomes empty and is skipped, the literal text "null" is skipped, and
        // "a.png" is loaded as a circle.
        val safeUrl = url ?: ""
        if (safeUrl.isNotEmpty() && safeUrl != "null") {
            loadWithDefaultOptions(imageView, safeUrl)
        }
    }

    fun AppCompatImageView?.loadIfValid(url: String?) {
        val safeUrl = url ?: ""
        if (safeUrl.isNotEmpty() && safeUrl != "null") {
            loadWithDefaultOptions(this, safeUrl)
        }
    }

    fun loadIfValidTitled(
        imageView: AppCompatImageView?,
        url: String?,
        title: String,
    ) {
        val safeUrl = url ?: ""
        if (safeUrl.isNotEmpty() && safeUrl != "null") {
            // A null view with a url that passes the check throws NullPointerException. This load
            // has no circle crop.
            loadWithPlaceholder(imageView!!, safeUrl)
        }
    }
}
