/*
 * An open, concrete ViewHolder that only wraps the given item view and adds nothing to it.
 */
package app.ui.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
