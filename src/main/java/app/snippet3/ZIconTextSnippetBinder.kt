/*
 * A RecyclerView item binder: createViewHolder builds one ZIconTextSnippetType1View per row in
 * code, and bind hands each item's data to that row's view.
 */
package app.snippet3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.BaseItemBinder

/** Shows a ZIconTextSnippetType1Data row (the item-selection list's section text) in a ZIconTextSnippetType1View. */
class ZIconTextSnippetBinder(cls: Class<ZIconTextSnippetType1Data>) :
    BaseItemBinder<ZIconTextSnippetType1Data, ZIconTextSnippetBinder.Holder>(cls) {

    /**
     * Keeps the view with its concrete type so bind can call setData without a cast.
     */
    class Holder(val view: ZIconTextSnippetType1View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(ZIconTextSnippetType1View(parent.context).apply {
            /**
             * Full parent width and height from its content; the row is created in code, so it has
             * no XML layout params of its own.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun bind(item: ZIconTextSnippetType1Data, holder: Holder) {
        super.bind(item, holder)
        holder.view.setData(item)
    }
}
