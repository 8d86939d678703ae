/*
 * Renders ZButtonItemRendererData rows in a RecyclerView. createViewHolder inflates the generic
 * button layout into a ButtonViewHolder that reports to the chat listing fragment. bind lets the
 * base binder fill the holder, then strips the button's start and end drawables.
 */
package ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.ChatGenericListingFragment
import app.ui.actions.ButtonViewHolder
import app.ui.recycler.ViewHolderItemBinder
import app.zbutton.ZButtonItemRendererData
import com.elsator.android.R
import sushi.tags.DrawableColorProvider.DrawableTintHelper

class ButtonDelegate(private val listener: ChatGenericListingFragment) :
    ViewHolderItemBinder<ZButtonItemRendererData, ButtonViewHolder> (
        ZButtonItemRendererData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_zbutton_generic, parent, false)
        // The fragment is passed into the holder so button events can reach it.
        return ButtonViewHolder(view, listener)
    }

    override fun bind(item: ZButtonItemRendererData, holder: ButtonViewHolder) {
        // Runs before the drawable clearing, so the button ends up with no start or end drawable
        // whatever the base bind applied.
        super.bind(item, holder)
        holder.buttonView?.button?.let {
            // with() brings DrawableTintHelper's members into scope so setEndDrawable and
            // setStartDrawable can be called on the button.
            with(DrawableTintHelper) {
                it.setEndDrawable(it, null)
                it.setStartDrawable(it, null)
            }
        }
    }

    override fun decorateView(viewRoot: View?): View? {
        // Narrows the root to its zButton child; the result is null when the root is null or has
        // no such child.
        return viewRoot?.findViewById<View>(R.id.zButton)
    }

    override fun bindWithPayloads(
        item: ZButtonItemRendererData,
        holder: ButtonViewHolder?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach {

        }
    }
}
