/*
 * Wraps Glide to load images into ImageView instances and to fetch bitmaps synchronously, always
 * building requests from the application context held in context. Several loaders reuse the view's
 * current drawable as both placeholder and error image, so the previous picture stays visible
 * while loading and after a failure. The shared load path clears the view, builds a request from a
 * URL or a resource, layers extra options such as a circle crop on top, caches only source data on
 * disk and shows the result with no transition. Callback-style loaders report success or failure
 * to a caller lambda while Glide still sets the image itself.
 */
package com.elsator.android.manager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.elsator.android.ElsatorApplication
import jp.wasabeef.glide.transformations.BlurTransformation
import com.elsator.android.utils.CommonUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ExecutionException

object ImageManager {

    /**
     * Application context from ElsatorApplication, so Glide requests made with it follow the
     * application lifecycle rather than an activity's.
     */
    private val context = ElsatorApplication.getInstance()

    /**
     * Shows the given drawable both while loading and when the load fails.
     */
    private fun getRequestOptions(drawable: Drawable?): RequestOptions{
        return RequestOptions()
            .placeholder(drawable).error(drawable)
    }

    /**
     * Does nothing when either argument is null; resource 0 makes load use the URL, and the circle
     * crop is applied after the placeholder options.
     */
    fun loadImageCircular(view: ImageView?, url: String?) {
        if (view != null && url != null) {
            val placeholderDrawable: Drawable? = view.drawable
            load(view, url, 0, getRequestOptions(placeholderDrawable), RequestOptions.circleCropTransform())
        }
    }

    /**
     * Plays url as an animated GIF with none of the placeholder, cache or transition settings that
     * load applies.
     */
    fun loadGifImage(imageView: ImageView, url: String) {
        Glide.with(context).asGif()
            .load(url)
            .into(imageView)
    }

    /**
     * Builds the request from urlString when it is not empty and from resource when it is
     * positive; if both are given, the resource request replaces the URL one. postRequestOptions
     * is applied after addCustomRequestOptions, so a transform is added on top of the placeholder
     * settings. If building throws, the error is logged and nothing is loaded.
     */
    private fun load(view: ImageView, urlString: String, resource: Int, addCustomRequestOptions: RequestOptions, postRequestOptions: RequestOptions?) {
        var url = urlString
        var glideRequest: RequestBuilder<Drawable>? = null
        try {
            // Cancels any pending request on this view so that a late result from an earlier load
            // cannot replace this one.
            Glide.with(context).clear(view)

            // set custom request options
            val requestManager = Glide.with(context)

            if (!CommonUtil.textIsEmpty(url)) {
                glideRequest = requestManager.load(url).apply(addCustomRequestOptions)
            }
            if(resource > 0){
                glideRequest = requestManager.load(resource).apply(addCustomRequestOptions)
            }
        }catch (ex: Exception){
            ex.printStackTrace()
            return
        }
        // DATA caches the original fetched bytes rather than the transformed result, so transforms
        // such as the circle crop run again on each disk load.
        val diskCacheStrategy = DiskCacheStrategy.DATA
        try {
            if (glideRequest != null) {
                if(postRequestOptions != null){
                    glideRequest = glideRequest.apply(postRequestOptions)
                }
                glideRequest.diskCacheStrategy(diskCacheStrategy)
                    .transition(GenericTransitionOptions.withNoTransition())
                    .into(view)
            }else{
                // Reached when neither a non-empty URL nor a positive resource was given; the
                // request is still made with urlString, but without postRequestOptions.
                val requestManager = Glide.with(context)

                // set custom request options
                requestManager.load(urlString)
                    .apply(addCustomRequestOptions)
                    .transition(GenericTransitionOptions.withNoTransition())
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(view)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A null url becomes an empty string, which takes load's fallback branch; no extra transform
     * is applied.
     */
    fun loadImage(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        load(imageView, url?: "", 0, getRequestOptions(imageView.drawable), null)
    }

    /**
     * Unlike load, this neither clears the view first nor sets a disk cache strategy or
     * transition.
     */
    fun loadImageFile(imageView: ImageView, file: File) {
        try {
            val requestManager = Glide.with(context)
            requestManager.load(file)
                .apply(getRequestOptions(imageView.drawable))
                .into(imageView)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * listener receives true when the image is ready and false when the load fails.
     */
    fun loadImageEvent(
        imageView: ImageView,
        url: String?,
        listener: (isSuccess: Boolean) -> Unit
    ) {
        val requestManager = Glide.with(context)
        requestManager.load(url).apply(getRequestOptions(imageView.drawable)).listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.invoke(false)
                    // Returning false lets Glide go on to put the error drawable into the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.invoke(true)
                    // Returning false lets Glide set the drawable in the view itself.
                    return false
                }

            }).transition(GenericTransitionOptions.withNoTransition())
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(imageView)
    }

    /**
     * Blocks on get() until decoding finishes, so it must be called off the main thread.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmapSync(url: String, width: Int, height: Int) : Bitmap {
        val baos = ByteArrayOutputStream()
        val bitmap = Glide.with(context)
            .asBitmap()
            .transition(GenericTransitionOptions.withNoTransition())
            .load(url)
            .submit(width, height)
            .get()

        // Re-encodes the result as PNG and decodes those bytes again through Glide at the same
        // size, returning that new bitmap; if compression fails, the first bitmap is returned.
        if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)){
            return Glide.with(context).asBitmap().load(baos.toByteArray())
                .submit(width, height)
                .get()
        }
        return bitmap
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmapSync(url: String) : Bitmap {
        val baos = ByteArrayOutputStream()
        val bitmap = Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get()

        if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)){
            return Glide.with(context).asBitmap().load(baos.toByteArray())
                .submit()
                .get()
        }
        return bitmap
    }

    fun loadImageWithBlur(imageView: ImageView, url: String?) {
        if (url != null) {
            // Uses BlurTransformation's default settings with no placeholder; a null url leaves
            // the view unchanged.
            val requestOptions = RequestOptions().transform(BlurTransformation())
            Glide.with(context).load(url).apply(requestOptions).into(imageView)
        }
    }

    fun loadRectangleImageFallBack(view: ImageView?, url: String?, title: String) {
        var mUrl = url
        if (mUrl == null) {
            mUrl = ""
        }
        // Loads only when url is not null, not empty and not the literal text "null"; in that case
        // view must be non-null for the !! to pass.
        if (mUrl.isNotEmpty() && mUrl != "null") {
            loadImage(view!!, mUrl)
        }
    }

    fun loadCircularImageFallBack(view: ImageView?, url: String?, userName: String) {
        var mUrl = url
        if (mUrl == null) {
            mUrl = ""
        }
        // Uses the same filter as loadRectangleImageFallBack, but a null view is simply ignored by
        // loadImageCircular.
        if (mUrl.isNotEmpty() && mUrl != "null") {
            loadImageCircular(view, mUrl)
        }
    }

    /**
     * imagesListener receives the loaded drawable, or null on failure, while Glide also sets the
     * image in imageView.
     */
    fun loadImage(imageView: ImageView,imageUrl: String?, imagesListener: (Drawable?) -> Unit) {
        try {
            val requestManager = Glide.with(context)
                .load(imageUrl)
                .dontAnimate()
            requestManager.transition(GenericTransitionOptions.withNoTransition())

            val glideRequestListener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    imagesListener.invoke(null)
                    // Returning false keeps Glide's default handling of the failure for the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    imagesListener.invoke(resource)
                    return false
                }
            }

            requestManager
                .listener(glideRequestListener)
                .into(imageView)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // An exception while building the request is reported as null, the same as a failed
            // load.
            imagesListener.invoke(null)
        }
    }
}
