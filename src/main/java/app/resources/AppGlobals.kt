/*
 * Gives process-wide access to the application context, resources, a shared Gson and a logging and
 * error bridge. appContext must be assigned before any context-based getter runs, because the
 * lateinit property throws otherwise. While crashReporter is unset, the Gson and tracker getters
 * return null and the logging helpers do nothing. The star bitmap is cached across calls and
 * rebuilt only when nothing is cached or a new non-zero scale is requested.
 */
package app.resources

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.zalvozo.ChatSdkInit
import app.theme.AppHelper
import app.tracking.AnalyticsBridge
import app.tracking.TapImpressionTracker
import app.tracking.api.ColorOverride
import com.google.gson.Gson
import com.elsator.android.R

@SuppressLint("StaticFieldLeak")
object AppGlobals {
    private var starBitmap: Bitmap? = null
    private var starScale: Float? = null

    var crashReporter: AnalyticsBridge? = null
    lateinit var appContext: Application

    fun getColor(
        colorRes: Int,
        context: Context? = null,
    ): Int {
        // A given context resolves the color against its own theme. Without one, the application
        // context is used.
        return if (context != null) ContextCompat.getColor(context, colorRes) else ContextCompat.getColor(getContext(), colorRes)
    }

    fun getContext(): Context = appContext

    @JvmStatic
    fun getDimensionOffset(dimenRes: Int): Int = getContext().resources.getDimensionPixelOffset(dimenRes)

    @JvmStatic
    fun getDimensionSize(dimenRes: Int): Int = getContext().resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimensionSize(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    fun getDrawable(drawableRes: Int): Drawable? = ContextCompat.getDrawable(getContext(), drawableRes)

    /**
     * Returns ChatSdkInit.gson only when both crashReporter and AppHelper.analyticsTracker are
     * set, and null otherwise.
     */
    fun getGson(): Gson? = crashReporter?.let { AppHelper.analyticsTracker?.let { ChatSdkInit.gson } }

    /** The same Gson in the property form most callers read (`AppGlobals.gson`). */
    val gson: Gson?
        @JvmName("gsonOrNull") get() = getGson()

    fun getStarBitmap(
        resources: Resources,
        scale: Float? = 0f,
    ): Bitmap? {
        // The bitmap is rebuilt when nothing is cached or when a non-null, non-zero scale differs
        // from the cached one. A null or 0 scale reuses whatever is cached. For example, with a
        // bitmap cached at 2f, a call with 1.5f decodes again, while a call with 0f returns the 2f
        // bitmap.
        if (starBitmap == null || (scale != 0f && scale != null && starScale != scale)) {
            starBitmap = null
            starBitmap = BitmapFactory.decodeResource(resources, R.drawable.starr)?.let { decoded ->
                if (scale != null && scale != 0f) {
                    // Scaled dimensions are truncated toward zero. For example, a decoded 25x25
                    // bitmap at scale 0.5 becomes 12x12.
                    Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
                } else {
                    decoded
                }
            }
            // A null scale is stored as well, so the next non-zero scale always differs from it
            // and forces a rebuild.
            starScale = scale
        }
        return starBitmap
    }

    fun getStringFormatted(
        stringRes: Int,
        vararg formatArgs: Any?,
    ): String = getContext().resources.getString(stringRes, *formatArgs)

    @JvmStatic
    fun getStringRes(stringRes: Int): String = getContext().resources.getString(stringRes)

    @JvmStatic
    fun getStringWithArg(
        stringRes: Int,
        formatter: Int,
    ): String = getContext().resources.getString(stringRes, formatter)

    /**
     * Returns the TapImpressionTracker object only while crashReporter is set.
     */
    fun getTracker(): TapImpressionTracker? = crashReporter?.let { TapImpressionTracker }

    @JvmStatic
    fun logDebug(message: String) {
        // Every debug message is logged under the fixed tag CameraXPreview.
        crashReporter?.logDebug("CameraXPreview", message)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        crashReporter?.reportError(e)
    }

    val logger: ColorOverride? get() = crashReporter
}
