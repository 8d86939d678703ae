/*
 * Lets a dynamicanimation spring drive the layout width of indicator.h; the View argument is
 * ignored.
 */
package app.dots

import android.view.View
import androidx.dynamicanimation.animation.FloatPropertyCompat
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class DotsWidthProperty(val indicator: WormDotsIndicator) : FloatPropertyCompat<View>("DotsWidth") {
    override fun getValue(`object`: View): Float {
        return indicator.h?.layoutParams?.width?.toFloat()!!
    }
    override fun setValue(`object`: View, value: Float) {
        // The width is truncated to whole pixels and a layout pass is requested.
        indicator.h!!.layoutParams.width = value.toInt()
        indicator.h!!.requestLayout()
    }
}
