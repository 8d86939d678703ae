/*
 * Supplies per-position styling to a GroupDividerDecoration by reading the adapter item at that
 * position. FloatProvider items give top and bottom corner radii, converted from dp to pixels, and
 * BackgroundColorHolder items give the line color. getItem returns Toggleable items. The remaining
 * hooks always return null, and so does any position whose item lacks the needed type.
 */
package app.chat.ui2

import android.content.Context
import app.data.callback.FloatProvider
import app.data.callback.Toggleable
import app.data.snippet.BackgroundColorHolder
import app.decoration.GroupDividerDecoration
import app.model3.GradientProvider
import app.snippet2.ListUtils
import app.snippet2.dpToPxFloat
import app.snippet2.resolveColorOrNull
import chatadapter.MainRendererAdapter
import java.lang.ref.WeakReference

class SelectionValueProvider(
    private val contextRef: WeakReference<Context>,
    private val adapter: MainRendererAdapter?
) : GroupDividerDecoration.DecorationProvider {
    override fun getSection(position: Int): GradientProvider? = null

    override fun getBottomRadius(position: Int): Float? =
        (ListUtils.getItemAt(position, adapter?.items) as? FloatProvider)?.getEndValue()
            ?.dpToPxFloat()

    override fun isShadowed(position: Int): Boolean? = null

    override fun getGradientPosition(position: Int): String? = null

    /**
     * The color is resolved only while the weakly held context is still alive; otherwise the
     * result is null.
     */
    override fun getLineColor(position: Int): Int? {
        return (ListUtils.getItemAt(position, adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            contextRef.get()?.run { resolveColorOrNull(it) }
        }
    }

    override fun getTopRadius(position: Int): Float? =
        (ListUtils.getItemAt(position, adapter?.items) as? FloatProvider)?.getStartValue()
            ?.dpToPxFloat()

    override fun getMargins(): GroupDividerDecoration.MarginProvider? = null

    override fun getItem(position: Int): Toggleable? =
        ListUtils.getItemAt(position, adapter?.items) as? Toggleable

    override fun getBackgroundColor(position: Int): Int? = null
}
