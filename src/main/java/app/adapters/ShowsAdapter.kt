/*
 * Shows a list of Show items in one of three row layouts, picked once from the style flags, and
 * reports taps through the ShowClickAction listener. It also implements ViewedItemTracker: it
 * keeps a map from position to a viewed flag and builds analytics data with the slug and id of the
 * show at a position. setShows replaces the list without notifying the adapter, so refreshing the
 * rows is up to the caller.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics4.ImageLoader
import app.analytics.AnalyticsData
import app.analytics.ViewedItemTracker
import app.viewbinding.DualTextBinding
import com.elsator.android.databinding.ItemShowTagNewBinding
import com.elsator.android.databinding.ItemShowTagBinding
import com.elsator.android.data.model.Show

class ShowsAdapter(
    context: Context,
    private val newTagStyle: Boolean,
    private val capsuleStyle: Boolean,
    private val listener: ShowClickAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ViewedItemTracker {

    private var shows: List<Show> = emptyList()

    fun setShows(list: List<Show>) {
        shows = list
    }
    /**
     * Keyed by adapter position, not show identity, so the flags stay tied to positions after
     * setShows swaps the list.
     */
    private val selection = mutableMapOf<Int, Boolean>()

    class ShowViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return shows.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ShowViewHolder
        val show = shows[holder.absoluteAdapterPosition]
        val binding = holder.binding
        // The binding type chosen in onCreateViewHolder picks the branch. Only
        // ItemShowTagNewBinding loads an image. DualTextBinding puts the click on subTitle instead
        // of a container.
        if (binding is ItemShowTagBinding) {
            binding.tvTitle.text = show.title
            binding.container.setOnClickListener {
                // The position is read when the tap happens, so it follows moves made since the
                // row was bound.
                listener(show, holder.absoluteAdapterPosition)
            }
        } else if (binding is ItemShowTagNewBinding) {
            binding.tvTitle.text = show.title
            ImageLoader.loadWithPlaceholder(binding.ivShow, show.image)
            binding.container.setOnClickListener {
                listener(show, holder.absoluteAdapterPosition)
            }
        } else if (binding is DualTextBinding) {
            val b = binding.subTitle
            b.text = show.title
            b.setOnClickListener {
                listener(show, holder.absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // newTagStyle wins when both flags are true, and viewType is ignored, so every row in one
        // adapter uses the same layout.
        return if (newTagStyle) {
            val binding = ItemShowTagNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ShowViewHolder(binding)
        } else if (capsuleStyle) {
            val binding = DualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ShowViewHolder(binding)
        } else {
            val binding = ItemShowTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ShowViewHolder(binding)
        }
    }

    override fun markViewed(position: Int) {
        selection[position] = true
    }

    override fun resetViewed(position: Int) {
        selection[position] = false
    }

    override fun resetAll() {
        // Clears every marked key; the map keeps its entries, and they are
        // set to false.
        for (position in selection.keys.toList()) {
            selection[position] = false
        }
    }

    override fun isViewed(position: Int): Boolean {
        // A position that was never marked counts as not viewed.
        return selection[position] ?: false
    }

    override fun getEventData(position: Int): AnalyticsData {
        // This indexes the current list directly, so a position outside it throws
        // IndexOutOfBoundsException.
        val show = shows[position]
        return AnalyticsData(
            mapOf(
                "show_slug" to show.slug.toString(),
                "show_id" to show.id.toString(),
            )
        )
    }

}
