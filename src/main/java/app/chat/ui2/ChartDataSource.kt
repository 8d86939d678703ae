/*
 * Supplies per-position decoration values to GroupDividerDecoration by looking up the item at each
 * position in dataSource's items. Only the corner radii and the line color come from the items.
 * The other value hooks return null, and margins come from a HeaderSpacingProvider built around
 * this instance. The context is held weakly, so the color fallback yields null once it has been
 * collected.
 */
package app.chat.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import app.data.callback.FloatProvider
import app.data.callback.Toggleable
import app.data.snippet.BackgroundColorHolder
import app.decoration.GroupDividerDecoration
import app.model3.GradientProvider
import app.snippet2.ListUtils
import app.snippet2.dpToPx
import app.snippet2.resolveColorOrNull
import chatadapter.MainRendererAdapter
import com.elsator.android.R
import java.lang.ref.WeakReference

class ChartDataSource(
    val contextRef: WeakReference<Context>,
    val dataSource: MainRendererAdapter?
) : GroupDividerDecoration.DecorationProvider {

    override fun getSection(i: Int): GradientProvider? {
        return null
    }

    override fun isShadowed(i: Int): Boolean? {
        return null
    }

    override fun getMargins(): GroupDividerDecoration.MarginProvider? {
        return HeaderSpacingProvider(this)
    }

    override fun getItem(i: Int): Toggleable? {
        return null
    }

    override fun getGradientPosition(i: Int): String? {
        return null
    }

    override fun getTopRadius(i: Int): Float? {
        val top = i
        (ListUtils.getOrNull(top, dataSource?.items) as? FloatProvider)?.getEndValue()?.let {
            return it.dpToPx().toFloat()
        }
        return null
    }

    override fun getBottomRadius(i: Int): Float? {
        val top = i
        (ListUtils.getOrNull(top, dataSource?.items) as? FloatProvider)?.getStartValue()?.let {
            return it.dpToPx().toFloat()
        }
        return null
    }

    override fun getLineColor(i: Int): Int? {
        val top = i
        (ListUtils.getOrNull(top, dataSource?.items) as? BackgroundColorHolder)?.let {
            it.bgColor?.let { item ->
                contextRef.get()?.let { ctx ->
                    ctx.resolveColorOrNull(item)?.let { color ->
                        return color
                    }
                }
            }
        }
        return contextRef.get()?.let { ctx ->
            ContextCompat.getColor(ctx, R.color.sushi_white)
        }
    }

    override fun getBackgroundColor(i: Int): Int? {
        return null
    }
}
