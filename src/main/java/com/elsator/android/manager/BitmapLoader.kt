/*
 * Fetches a bitmap from the first URL on a background thread and draws it into an inflated
 * share-message layout, along with text taken from the target. It then returns the drawn layout as
 * a drawing-cache bitmap. onPostExecute passes any non-null result to the LoadBitmap callback.
 */
package com.elsator.android.manager

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.utils.CommonUtil
import java.net.URL
import java.util.concurrent.ExecutionException

class BitmapLoader(
    context: Context,
    private val loadBitmap: LoadBitmap,
    private val target: Any
) :
    AsyncTask<URL, Void, Bitmap?>() {
    /**
     * Copied from the constructor parameter in init and read with !! throughout, so it must not be
     * null while the task runs.
     */
    private var context: Context? = null
    private var type = 0

    init {
        this.context = context
    }

    /**
     * Inflates the layout into a new LinearLayout, fills the thumbnail and texts, measures and
     * lays the layout out at the origin, and returns its drawing cache.
     */
    private fun getProccessedBitmap(bitmap: Bitmap): Bitmap? {
        val scrWidth = context!!.resources.displayMetrics.widthPixels
        val scrHeight = context!!.resources.displayMetrics.heightPixels
        val metrics = context!!.resources.displayMetrics.density

        val mLayoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val linearLayout: LinearLayout =
            LinearLayout(context) as LinearLayout

        mLayoutInflater.inflate(
            R.layout.ui_component_share_message_layout,
            linearLayout, true
        )
        linearLayout.setBackgroundColor(CommonUtil.getColorFromAttr(R.color.white))
        val ivThumbnail = linearLayout.findViewById<ImageView>(R.id.thumbnail)
        val tvName = linearLayout.findViewById<TextView>(R.id.tvName)
        val tvCourseName = linearLayout.findViewById<TextView>(R.id.publisher)
        tvName.setTextAppearance(R.style.TextAppearance_AppCompat_Headline)
        tvCourseName.setTextAppearance(R.style.TextAppearance_AppCompat_Caption)

        val bmp = Bitmap.createBitmap(bitmap)

        ivThumbnail.setImageBitmap(bmp)
        // All four bounds are set to the screen width, e.g. 1080 px gives a 1080 × 1080 thumbnail
        // box.
        ivThumbnail.maxWidth = scrWidth
        ivThumbnail.maxHeight = scrWidth
        ivThumbnail.minimumWidth = scrWidth
        ivThumbnail.minimumHeight = scrWidth
        tvName.width = scrWidth
        tvCourseName.width = scrWidth
        // Texts are filled only for a User target; any other target leaves the inflated texts as
        // they are.
        if (target is User) {
            tvName.text = target.name
            tvCourseName.text =
                context!!.getString(R.string.default_notification_channel_name) + " "
        }

        linearLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // UNSPECIFIED specs let the layout take its natural size, and layout() then gives it real
        // bounds so the cache has something to draw.
        linearLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        linearLayout.layout(
            0, 0,
            linearLayout.measuredWidth, linearLayout.measuredHeight
        )

        // The cache is built from the bounds set just above, so it must come after measure and
        // layout.
        linearLayout.isDrawingCacheEnabled = true
        linearLayout.buildDrawingCache()

        return linearLayout.drawingCache
    }


    /**
     * Only url[0] is used. If no usable URL is given, or one of the two caught exceptions is
     * thrown, bmp is returned, and it stays null unless the fetch itself had finished.
     */
    override fun doInBackground(vararg url: URL?): Bitmap? {
        var bmp: Bitmap? = null
        try {
            if (url.isNotEmpty() && url[0] != null) {
                bmp = ImageManager.getBitmapSync(url[0].toString())
                return getProccessedBitmap(bmp!!)
            }
        } catch (ie: InterruptedException) {
            ie.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }
        return bmp
    }

    /**
     * A null result is dropped, so the callback is not called at all in that case.
     */
    override fun onPostExecute(result: Bitmap?) {
        if (result != null) {
            loadBitmap.onBitmapLoaded(result)
        }
    }

    interface LoadBitmap {
        fun onBitmapLoaded(bitmap: Bitmap)
    }
}
