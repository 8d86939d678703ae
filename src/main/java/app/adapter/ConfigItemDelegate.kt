package app.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.theme.AppHelper
import app.ui.recycler.BaseItemBinder
import app.ui.recycler.SimpleViewHolder

/**
 * A snippet-config row in a list (e.g. the chat window's section label between snippets): its
 * title on its background colour, in its text colour. The item class comes from the caller.
 */
class ConfigItemDelegate(dataClass: Class<out ConfigMarker>, spanSize: Int) :
    BaseItemBinder<app.rating2.SnippetConfigData, SimpleViewHolder>(dataClass, spanSize) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SimpleViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun bind(item: app.rating2.SnippetConfigData, holder: SimpleViewHolder) {
        super.bind(item, holder)
        val view = holder.itemView as TextView
        val title = item.title?.text
        view.text = title
        view.visibility = if (title.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        AppHelper.resolveColor(view.context, item.color)?.let { view.setTextColor(it) }
        view.setBackgroundColor(AppHelper.resolveColor(view.context, item.bgColor) ?: android.graphics.Color.TRANSPARENT)
    }
}
