/*
 * Click handler shared by gallery cells, where kind picks the branch: GalleryItemHolder passes 0
 * for the image overlay, and GalleryAdapter passes 1 for the cell view and 2 for the dismiss area.
 * Branches 1 and 2 go further only when the holder has both an item and a listener.
 */
package app.gallery

import android.view.View

class ClickListener(
    private val holder: GalleryItemHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.item
            1 -> {
                holder.item?.let {
                    holder.listener?.let { listener ->
                        // The interaction is looked up, but no callback is invoked on it
                        holder.adapterPosition
                        listener.snippetView.interaction
                    }
                }
            }

            else -> {
                holder.item?.let {
                    holder.listener?.let { listener ->
                        holder.adapterPosition
                        listener.snippetView.interaction
                    }
                }
            }
        }
    }
}
