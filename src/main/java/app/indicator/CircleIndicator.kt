/*
 * Supplies round page-indicator dots to the overflow indicator base class by choosing colours,
 * sizes and spacing for each dot state and drawing every dot as a filled circle. State 4 is the
 * selected dot and uses the selected paint. Every other state uses the default paint.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import app.snippet2.dpToPx
import app.theme3.ThemeUtils
import com.elsator.android.R
import com.zomato.ui.atomiclib.data.overflowindicator.BaseIndicatorProvider
import java.lang.ref.WeakReference

internal class CircleIndicator(weakReference: WeakReference<Context>) : BaseIndicatorProvider(weakReference) {

    /**
     * Both colours are resolved once, from whatever context the weak reference holds when the
     * object is built.
     */
    private val activeColor: Int = ThemeUtils.getColorSafe(weakReference.get(), R.color.sushi_grey_900)
    private val inactiveColor: Int = ThemeUtils.getColorSafe(weakReference.get(), R.color.sushi_grey_400)

    override fun getDefaultColor(): Int {
        return inactiveColor
    }

    override fun getSelectedColor(): Int {
        return activeColor
    }

    override fun getStartOffset(childIndex: Int): Float {
        return childIndex + indicatorMaxSize.toFloat() / 2
    }

    override fun drawShape(
        canvas: Canvas?,
        x: Float,
        y: Float,
        index: Int,
        state: Int?,
        size: Int,
        shouldAnimate: Boolean
    ) {
        // The centre x is half the largest dot size plus x minus index, so with a 12px maximum, x
        // 40 and index 2 the centre falls at 44. The radius is half the state size.
        canvas?.drawCircle(
            indicatorMaxSize.toFloat() / 2 + x - index,
            y,
            size / 2f,
            when (state) {
                4 -> selectedPaint
                else -> defaultPaint
            }
        )
    }

    override fun getDefaultSpacing() = 5f.dpToPx()

    override fun getDefaultSizeMap(): Map<Int, Int> {
        return mapOf(
            4 to 6f.dpToPx(),
            3 to 6f.dpToPx(),
            2 to 4.5f.dpToPx(),
            1 to 2f.dpToPx()
        )
    }
}
