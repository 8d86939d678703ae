package app.imageloader

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.analytics3.Analytics
import app.image.CacheKeyOverride
import app.image.DrawableFactory
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import com.elsator.android.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.concurrent.ExecutionException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions

/**
 * Static helpers for loading images into views with Glide.
 */
abstract class ImageLoader {

    /**
     * Interface for receiving callbacks when image loading starts, succeeds or fails.
     */
    interface LoadCallback {
        /**
         * startLoad calls this on the calling thread just before request.into, so it comes before
         * onSuccess or onError of the same load.
         */
        fun onStart()
        fun onSuccess()
        /**
         * causes is a new ArrayList copied from the exception's root causes, not the live list.
         */
        fun onError(exception: Exception?, causes: ArrayList<*>?)
    }

    /**
     * Custom exception for when an empty or null URI is provided.
     */
    class EmptyUriException : RuntimeException("Uri null or empty")

    /**
     * The nullable caches below start null, are filled on first use and are then reused by later
     * loads for the life of the process.
     */
    companion object {
        /**
         * Must be set before loadBitmap, which dereferences it with !!. While it is null,
         * getDrawableOptions cannot resolve the default placeholder color and passes null instead.
         */
        @JvmField
        var application: Application? = null

        /**
         * Only checked for null: when it is set, empty URLs and failed loads are reported through
         * Analytics.logException.
         */
        @JvmField
        var errorReporter: Any? = null

        /**
         * Shared by every forced config. getTransitionOptions fills it once and returns it from
         * then on.
         */
        @JvmField
        var crossFadeTransition: BitmapTransitionOptions? = null

        /**
         * Cross-fade cached at defaultSize, returned when the requested duration equals
         * defaultSize.
         */
        @JvmField
        var defaultOptions: BitmapTransitionOptions? = null
        /**
         * ThumbnailTransformation options, installed by applyTransitionOptions for image type 6.
         */
        @JvmField
        var cropOptions: BitmapTransitionOptions? = null
        /**
         * 400 ms cross-fade, filled by whichever of getTransitionOptions or applyTransitionOptions
         * runs first. Both build it the same way.
         */
        @JvmField
        var smallOptions: BitmapTransitionOptions? = null
        /**
         * 800 ms cross-fade, shared the same way as smallOptions.
         */
        @JvmField
        var mediumOptions: BitmapTransitionOptions? = null

        /**
         * Global cross-fade switch, used when a load has no config or its isEnabled is null.
         * loadResource, loadImageWithSize and loadBitmap read only this value.
         */
        @JvmField
        var crossFadeEnabled: Boolean = false

        /**
         * Cross-fade duration in ms used when a config or its duration is null, and the duration
         * cached in defaultOptions.
         */
        @JvmField
        var defaultSize = 100

        /**
         * Resolves an Activity from the given Context, which may be a ContextWrapper chain.
         */
        @JvmStatic
        fun getActivity(context: Context?): Activity? {
            if (context == null) return null
            if (context is Activity) return context
            // Walks the wrapper chain recursively. For example, a ContextThemeWrapper around an
            // Activity returns that Activity, while the Application context ends in null because
            // its base is not a wrapper.
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext != null) return getActivity(baseContext)
            }
            return null
        }

        /**
         * Returns cross-fade transition options for the config's duration, cached for the
         * default duration, 400 and 800.
         */
        @JvmStatic
        fun getTransitionOptions(config: CrossFadeConfig?): BitmapTransitionOptions? {
            // With no config or a null duration this falls back to defaultSize, so
            // getTransitionOptions(null) returns defaultOptions.
            val duration = config?.duration ?: defaultSize

            // A forced config uses one shared transition, built with the first duration requested
            if (config != null && config.isForced == true) {
                if (crossFadeTransition == null) {
                    val factory = DrawableFactory(duration)
                    val internal = BitmapTransitionOptions()
                    internal.transition(com.bumptech.glide.request.transition.BitmapTransitionFactory(factory))
                    crossFadeTransition = internal
                }
                return crossFadeTransition
            }

            // Branches are tested in order, so a duration equal to defaultSize always lands in
            // defaultOptions. Every branch returns a non-null value, so the !! at the call sites
            // holds.
            return when (duration) {
                defaultSize -> {
                    if (defaultOptions == null) {
                        val transition = com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(defaultSize)
                        transition.setCrossFadeEnabled(true)
                        defaultOptions = BitmapTransitionOptions.withCrossFade(transition.build())
                    }
                    defaultOptions
                }
                400 -> {
                    if (smallOptions == null) {
                        val transition = com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400)
                        transition.setCrossFadeEnabled(true)
                        smallOptions = BitmapTransitionOptions.withCrossFade(transition.build())
                    }
                    smallOptions
                }
                800 -> {
                    if (mediumOptions == null) {
                        val transition = com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(800)
                        transition.setCrossFadeEnabled(true)
                        mediumOptions = BitmapTransitionOptions.withCrossFade(transition.build())
                    }
                    mediumOptions
                }
                else -> {
                    val transition = com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(duration)
                    transition.setCrossFadeEnabled(true)
                    BitmapTransitionOptions.withCrossFade(transition.build())
                }
            }
        }

        /**
         * Builds the request options for an image type.
         */
        @JvmStatic
        fun getRequestOptions(imageType: Int): RequestOptions {
            // Each call starts from a new RequestOptions(), so callers can chain onto the result without
            // affecting other loads. Types 0, 1, 7 and any unlisted type share one chain, and 7
            // adds override(Int.MIN_VALUE, Int.MIN_VALUE).
            return when (imageType) {
                0, 1 -> RequestOptions()
                    .timeout(15000)
                    .placeholder(R.color.default_placeholder_color)
                    .error(R.color.default_placeholder_color)
                    .fallback(null as Drawable?)
                // Types 2, 4 and 6 build the same chain with no placeholder and a null error
                // drawable. Type 3 shows the placeholder color only on error, and type 5 shows
                // transparent on error.
                2, 6 -> RequestOptions()
                    .timeout(15000)
                    .error(null as Drawable?)
                    .fallback(null as Drawable?)
                3 -> RequestOptions()
                    .timeout(15000)
                    .error(R.color.default_placeholder_color)
                    .fallback(null as Drawable?)
                4 -> RequestOptions()
                    .timeout(15000)
                    .error(null as Drawable?)
                    .fallback(null as Drawable?)
                5 -> RequestOptions()
                    .timeout(15000)
                    .error(android.R.color.transparent)
                    .fallback(null as Drawable?)
                7 -> RequestOptions()
                    .timeout(15000)
                    .placeholder(R.color.default_placeholder_color)
                    .error(R.color.default_placeholder_color)
                    .fallback(null as Drawable?)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                else -> RequestOptions()
                    .timeout(15000)
                    .placeholder(R.color.default_placeholder_color)
                    .error(R.color.default_placeholder_color)
                    .fallback(null as Drawable?)
            }
        }

        /**
         * Returns request options for the image type, loading at original size when the view
         * wraps its height and wraps or matches its width.
         */
        @JvmStatic
        fun getViewOptions(view: ImageView, imageType: Int): RequestOptions {
            // options.override changes options itself, which is why its result is not kept.
            // Because each call gets fresh options, only this load is affected.
            val options = getRequestOptions(imageType)
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                // Example: height WRAP_CONTENT with width MATCH_PARENT loads at original size. A
                // fixed width, or a MATCH_PARENT height, leaves Glide to size from the view.
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
                        || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
                ) {
                    options.override(Int.MIN_VALUE, Int.MIN_VALUE)
                }
            }
            return options
        }

        /**
         * Returns request options that set the given drawable, or the default placeholder color,
         * for the placeholder and error states, and handle sizing.
         */
        @JvmStatic
        fun getDrawableOptions(view: ImageView, drawable: Drawable?, imageType: Int): RequestOptions {
            // The placeholder, fallback and error set below replace the ones from
            // getRequestOptions. For every image type, only the timeout and type 7's override
            // survive from the per-type chain.
            val options = getRequestOptions(imageType)
            // A null drawable falls back to the placeholder color, or to null when application is
            // not set. Both values are resolved the same way.
            val placeholderDrawable = drawable ?: application?.let {
                AppCompatResources.getDrawable(it, R.color.default_placeholder_color)
            }
            val errorDrawable = drawable ?: application?.let {
                AppCompatResources.getDrawable(it, R.color.default_placeholder_color)
            }
            val placeholderOptions = options
                .placeholder(placeholderDrawable)
                .fallback(errorDrawable)
                .error(errorDrawable)

            // Same size rule as getViewOptions: wrap height with wrap or match width loads at
            // original size.
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
                        || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
                ) {
                    return placeholderOptions.override(Int.MIN_VALUE, Int.MIN_VALUE)
                }
            }
            return placeholderOptions
        }

        /**
         * Applies duration-specific transition options to the request based on image type.
         */
        @JvmStatic
        fun applyTransitionOptions(imageType: Int, request: RequestBuilder<Bitmap>) {
            // Types 1 and 2 reuse the 400 cache, and types 3 and 4 reuse the 800 cache from
            // getTransitionOptions. Every load method calls this after its cross-fade step, so for
            // these types these options are the last passed to transition.
            val transitionOptions: BitmapTransitionOptions? = when (imageType) {
                1, 2 -> {
                    if (smallOptions == null) {
                        val transition = com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400)
                        transition.setCrossFadeEnabled(true)
                        smallOptions = BitmapTransitionOptions.withCrossFade(transition.build())
                    }
                    smallOptions
                }
                3, 4 -> {
                    if (mediumOptions == null) {
                        val transition = com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(800)
                        transition.setCrossFadeEnabled(true)
                        mediumOptions = BitmapTransitionOptions.withCrossFade(transition.build())
                    }
                    mediumOptions
                }
                // Type 6 gets ThumbnailTransformation instead of a cross-fade. Types 0, 5, 7 and
                // unlisted types get null and keep any cross-fade set earlier.
                6 -> {
                    if (cropOptions == null) {
                        val factory = ThumbnailTransformation()
                        val options = BitmapTransitionOptions()
                        options.transition(factory)
                        cropOptions = options
                    }
                    cropOptions
                }
                else -> null
            }
            // These options are applied whether or not cross-fade is enabled, so types 1 to 4 and
            // 6 animate even when isCrossFadeEnabled returns false.
            if (transitionOptions != null) {
                request.transition(transitionOptions)
            }
        }

        /**
         * Notifies the callback, sets the disk cache strategy when asked, and starts the request
         * into the view.
         */
        @JvmStatic
        fun startLoad(callback: LoadCallback?, view: ImageView, request: RequestBuilder<Bitmap>, applyTransition: Boolean) {
            callback?.onStart()
            // applyTransition only selects disk caching. True stores the source data with
            // DiskCacheStrategy.DATA, and false keeps whatever strategy the request already has.
            if (applyTransition) {
                request.diskCacheStrategy(DiskCacheStrategy.DATA)
            }
            // into(view) starts the load, and Glide cancels any earlier request tied to the same
            // view.
            request.into(view)
        }

        @JvmStatic
        fun isViewDestroyed(view: View?): Boolean {
            if (view == null) return true
            if (isContextDestroyed(view.context)) return true
            // Once its context passes, a view with no lifecycle owner in its tree counts as alive.
            // One whose owner is DESTROYED does not.
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            return lifecycleOwner != null && lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED
        }

        @JvmStatic
        fun loadVectorUri(view: ImageView, uri: String?): Boolean {
            if (!TextUtils.isEmpty(uri) && uri!!.startsWith("vector://")) {
                // replace removes every occurrence of the prefix, not only the leading one.
                val resId = uri.replace("vector://", "")
                return try {
                    view.setImageResource(resId.toInt())
                    true
                } catch (e: NumberFormatException) {
                    false
                }
            }
            return false
        }

        @JvmStatic
        fun isContextDestroyed(context: Context?): Boolean {
            // An Application is never destroyed. Any other context that is not a destroyed
            // LifecycleOwner and does not wrap an Activity counts as alive, so the load goes
            // ahead.
            if (context == null) return true
            if (context is Application) return false
            if (context is LifecycleOwner && context.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return true
            }
            val activity = getActivity(context) ?: return false
            // A finishing Activity counts as destroyed, so loads stop as soon as finish has been
            // called.
            return activity.isDestroyed || activity.isFinishing
        }

        @JvmStatic
        fun isCrossFadeEnabled(config: CrossFadeConfig?): Boolean {
            // A non-null isEnabled wins over the global flag. CrossFadeConfig(false, 400, true)
            // disables cross-fade even when crossFadeEnabled is true, so getTransitionOptions is
            // not reached for it.
            return config?.isEnabled ?: crossFadeEnabled
        }

        @JvmStatic
        fun loadResource(view: ImageView, resId: Int, imageType: Int) {
            if (isViewDestroyed(view)) return

            // getViewOptions keeps the per-type placeholder and error from getRequestOptions,
            // unlike the callback variant, which uses getDrawableOptions.
            val options = getViewOptions(view, imageType)
            val glideRequest = com.bumptech.glide.Glide.get(view.context).requestManagerRetriever
                .get(view)
                .asBitmap()
                .load(resId)
                .apply(options)
                .listener(GlideListener(view = view))

            // With no config only the global flag counts, and the transition is the cached
            // defaultSize cross-fade.
            if (isCrossFadeEnabled(null)) {
                glideRequest.transition(getTransitionOptions(null)!!)
            }

            applyTransitionOptions(imageType, glideRequest)
            // Resource loads always use DiskCacheStrategy.DATA and have no callback.
            startLoad(null, view, glideRequest, true)
        }

        @JvmStatic
        fun loadResourceWithCallback(
            view: ImageView,
            resId: Int,
            imageType: Int,
            callback: LoadCallback?,
            errorDrawable: Drawable?,
            crossFadeConfig: CrossFadeConfig?
        ) {
            if (isViewDestroyed(view)) return

            // errorDrawable, or the placeholder color, becomes the placeholder, fallback and error
            // drawable.
            val options = getDrawableOptions(view, errorDrawable, imageType)
            val glideRequest = com.bumptech.glide.Glide.get(view.context).requestManagerRetriever
                .get(view)
                .asBitmap()
                .load(resId)
                .apply(options)
                .listener(GlideListener(callback, view))

            if (isCrossFadeEnabled(crossFadeConfig)) {
                glideRequest.transition(getTransitionOptions(crossFadeConfig)!!)
            }

            applyTransitionOptions(imageType, glideRequest)
            startLoad(callback, view, glideRequest, true)
        }

        @JvmStatic
        fun loadImage(view: ImageView, url: String?) {
            // Type 0 with DATA disk caching, no callback and the global cross-fade setting.
            loadImageWithSize(view, url, 0, true)
        }

        /**
         * Main image loading entry point with full parameter control.
         */
        @JvmStatic
        fun loadImageFull(
            view: ImageView,
            url: String?,
            imageType: Int,
            callback: LoadCallback?,
            errorDrawable: GradientDrawable?,
            cacheKey: String?,
            crossFadeConfig: CrossFadeConfig?,
            applyTransition: Boolean
        ) {
            if (isViewDestroyed(view) || loadVectorUri(view, url)) return

            if (!TextUtils.isEmpty(url) && url!!.startsWith("drawable://")) {
                val resId = url.replace("drawable://", "")
                try {
                    loadResourceWithCallback(view, resId.toInt(), imageType, callback, errorDrawable, crossFadeConfig)
                    return
                } catch (e: NumberFormatException) {
                    // Not a resource id; load it as a URL
                }
            }

            // Options are built even for an empty URL, so a null url still reaches Glide, which
            // fails it and shows the fallback set here.
            val options = getDrawableOptions(view, errorDrawable, imageType)

            // A non-empty cache key for a network URL wraps the URL in CacheKeyOverride
            var hasCacheKey = false
            if (cacheKey != null) {
                // Example: key "k" with an https url wraps the url. An empty key, or any key with
                // a file or content url, loads the plain string.
                hasCacheKey = !cacheKey.isEmpty() && URLUtil.isNetworkUrl(url)
            }

            // An empty URL is only logged, and the load still goes ahead below.
            if (TextUtils.isEmpty(url) && errorReporter != null) {
                Analytics.logException(EmptyUriException())
            }

            val glideRequest = com.bumptech.glide.Glide.get(view.context).requestManagerRetriever
                .get(view)
                .asBitmap()
                .load(if (hasCacheKey) CacheKeyOverride(url, cacheKey) else url)
                .apply(options)
                .listener(GlideListener(callback, view))

            // This step runs before applyTransitionOptions, so types 1 to 4 and 6 pass their own
            // options to transition afterwards.
            if (isCrossFadeEnabled(crossFadeConfig)) {
                glideRequest.transition(getTransitionOptions(crossFadeConfig)!!)
            }

            // Type 7 also requests a thumbnail from the same source
            if (imageType == 7) {
                // The thumbnail reuses the main options, including type 7's original-size override
                // and the same drawables. It gets a cross-fade only when the main request does.
                if (isCrossFadeEnabled(crossFadeConfig)) {
                    glideRequest.thumbnail(
                        com.bumptech.glide.Glide.get(view.context).requestManagerRetriever
                            .get(view)
                            .asBitmap()
                            .apply(options)
                            .load(if (hasCacheKey) CacheKeyOverride(url, cacheKey) else url)
                            .transition(getTransitionOptions(crossFadeConfig)!!)
                    )
                } else {
                    glideRequest.thumbnail(
                        com.bumptech.glide.Glide.get(view.context).requestManagerRetriever
                            .get(view)
                            .asBitmap()
                            .apply(options)
                            .load(if (hasCacheKey) CacheKeyOverride(url, cacheKey) else url)
                    )
                }
            }

            applyTransitionOptions(imageType, glideRequest)
            // On this URL path, the caller's applyTransition is what reaches startLoad.
            startLoad(callback, view, glideRequest, applyTransition)
        }

        @JvmStatic
        fun loadImageWithSize(view: ImageView, url: String?, imageType: Int, applyTransition: Boolean) {
            if (isViewDestroyed(view) || loadVectorUri(view, url)) return

            if (!TextUtils.isEmpty(url) && url!!.startsWith("drawable://")) {
                val resId = url.replace("drawable://", "")
                try {
                    loadResource(view, resId.toInt(), imageType)
                    return
                } catch (e: NumberFormatException) {
                    // Not a resource id; load it as a URL
                }
            }

            val options = getViewOptions(view, imageType)
            val glideRequest = com.bumptech.glide.Glide.get(view.context).requestManagerRetriever
                .get(view)
                .asBitmap()
                .load(url)
                .apply(options)
                .listener(GlideListener(view = view))

            if (isCrossFadeEnabled(null)) {
                glideRequest.transition(getTransitionOptions(null)!!)
            }

            // Unlike loadImageFull, the type 7 thumbnail here always gets the defaultSize
            // cross-fade, even when cross-fade is disabled globally.
            if (imageType == 7) {
                glideRequest.thumbnail(
                    com.bumptech.glide.Glide.get(view.context).requestManagerRetriever
                        .get(view)
                        .asBitmap()
                        .apply(options)
                        .load(url)
                        .transition(getTransitionOptions(null)!!)
                )
            }

            applyTransitionOptions(imageType, glideRequest)
            startLoad(null, view, glideRequest, applyTransition)
        }

        @JvmStatic
        fun loadBitmap(url: String?): Bitmap? {
            // Logging depends on errorReporter, and the load still runs with the empty or null
            // url.
            if (TextUtils.isEmpty(url) && errorReporter != null) {
                Analytics.logException(EmptyUriException())
            }
            // Blocks the calling thread on submit().get() until Glide finishes. A failed load
            // surfaces as ExecutionException and yields null.
            return try {
                if (crossFadeEnabled) {
                    com.bumptech.glide.Glide.with(application!!)
                        .asBitmap()
                        .load(url)
                        .transition(getTransitionOptions(null)!!)
                        .submit()
                        .get()
                } else {
                    com.bumptech.glide.Glide.with(application!!)
                        .asBitmap()
                        .load(url)
                        .submit()
                        .get()
                }
            } catch (e1: InterruptedException) {
                // Throwing InterruptedException clears the thread's interrupt status, so this sets
                // it again for code further up.
                Thread.currentThread().interrupt()
                null
            } catch (e1: ExecutionException) {
                null
            }
        }

        @JvmStatic
        fun preload(context: Context?, url: String?, crossFadeConfig: CrossFadeConfig?) {
            // The empty URL is logged before the context check, so it is reported even when the
            // load is then skipped.
            if (TextUtils.isEmpty(url) && errorReporter != null) {
                Analytics.logException(EmptyUriException())
            }

            // A null context counts as destroyed and returns here, so the context!! below cannot
            // throw.
            if (isContextDestroyed(context)) return

            val glideRequest: RequestBuilder<Bitmap> = if (isCrossFadeEnabled(crossFadeConfig)) {
                // Preloads use type 0 options and a GlideListener with no callback.
                com.bumptech.glide.Glide.get(context!!).requestManagerRetriever.get(context!!).asBitmap().load(url)
                    .apply(getRequestOptions(0))
                    .listener(GlideListener())
                    .transition(getTransitionOptions(crossFadeConfig)!!)
            } else {
                com.bumptech.glide.Glide.get(context!!).requestManagerRetriever.get(context!!).asBitmap().load(url)
                    .apply(getRequestOptions(0))
                    .listener(GlideListener())
            }
            // preload() fills Glide's caches without a target view, and with no size given it
            // loads at original size.
            glideRequest.preload()
        }

        init {
            GradientDrawable()
        }
    }

    /**
     * Glide listener that forwards success/error events to a LoadCallback.
     */
    class GlideListener @JvmOverloads constructor(
        val callback: LoadCallback? = null,
        view: ImageView? = null
    ) : RequestListener<Bitmap> {

        /**
         * Returns false so that Glide still applies the error drawable to the target. The callback
         * runs first, then the Analytics report when errorReporter is set.
         */
        override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            // exception?.rootCauses is null whenever exception is null, so onError can receive null for
            // both arguments.
            callback?.onError(exception, exception?.rootCauses?.let { ArrayList(it) })
            if (errorReporter != null) {
                val url = model.toString()
                exception?.rootCauses
                Analytics.logException(exception)
            }
            return false
        }

        /**
         * Returning false lets Glide set the bitmap on the view itself after onSuccess has run.
         */
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
            callback?.onSuccess()
            if (errorReporter != null) {
                val url = model.toString()
            }
            return false
        }
    }

    /**
     * Transition factory that skips the transition for memory-cache hits and cross-fades
     * over 400 ms otherwise.
     */
    class ThumbnailTransformation : com.bumptech.glide.request.transition.TransitionFactory<Bitmap> {
        /**
         * applyTransitionOptions installs this for image type 6. A null dataSource is not
         * MEMORY_CACHE, so it also takes the cross-fade path.
         */
        override fun build(dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): com.bumptech.glide.request.transition.Transition<Bitmap> {
            // Memory-cache hits get no transition. Any other source builds a new factory with
            // 400 on every call.
            if (dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE) {
                @Suppress("UNCHECKED_CAST")
                return com.bumptech.glide.request.transition.NoTransition.get<Bitmap>()
            }
            val transitionOptions = com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400)
            transitionOptions.setCrossFadeEnabled(true)
            return com.bumptech.glide.request.transition.BitmapTransitionFactory(transitionOptions.build()).build(dataSource, isFirstResource)
        }
    }
}
