/*
 * Lists Series cards and a View All button, drawing on the item list kept by PagedAdapter.
 * getItemViewType maps Series to 0 and ViewAllButton to 1. onCreateViewHolder inflates the
 * matching binding for each type, and onBindViewHolder casts the holder's binding back to that
 * type before filling it. These methods must stay in step: a type created with one layout but
 * bound as the other fails the cast. Series taps go to the SeriesClickListener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sections.SeriesClickListener
import analytics4.ImageLoader
import app.viewbinding.ExclusiveSeriesEpisodeBinding as ItemExclusiveSeriesEpisodeBinding
import app.viewbinding.ItemViewAllEpisodesBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.ViewAllButton

class ExclusiveSeriesAdapter(
    private val context: Context,
    private val listener: SeriesClickListener,
) : PagedAdapter() {


    override fun getItemViewType(position: Int): Int {
        // Anything that is neither Series nor ViewAllButton falls back to 0, the series layout.
        return when (items[position]) {
            is Series -> 0
            is ViewAllButton -> 1
            else -> 0
        }
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        val item = items[position]
        when(item){
            is Series ->{
                val b= viewHolder.binding  as ItemExclusiveSeriesEpisodeBinding
                ImageLoader.loadWithPlaceholder(b.episodeImage, item.image)
                b.showTitle.text  = item.actualDisplayTitle
                val lockIcon = b.lockIcon
                val isLocked = item.isSeriesLocked
                // Both states set the lock icon, so a reused holder never shows a stale lock.
                if (isLocked) {
                    lockIcon.visibility =View.VISIBLE
                } else {
                    lockIcon.visibility = View.GONE
                }
                b.root.setOnClickListener {
                    // The listener gets the item, the position captured when this row was bound,
                    // and the fixed source tag "static".
                    listener.onSeriesClicked(item, position, "static")
                }

            }
            is ViewAllButton ->{
                val b = viewHolder.binding as ItemViewAllEpisodesBinding
                b.tvViewAllText.text = item.cta

                // Load icon if available
                val icon = item.icon
                // With a null or blank icon nothing is loaded, and the ImageView is cleared.
                if (icon != null && !icon.isBlank()) {
                    ImageLoader.loadWithPlaceholder(b.ivViewAllIcon, item.icon)
                } else {
                    b.ivViewAllIcon.setImageDrawable(null)
                    Log.d("ExclusiveSeriesAdapter", "No icon provided for View All button")
                }
                b.root.setOnClickListener {
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        when (viewType) {
            0 -> {
                val v = ItemExclusiveSeriesEpisodeBinding
                    .inflate(
                        LayoutInflater.from(context),
                        parent
                    )
                return BindingViewHolder(v)
            }
            1 -> {
                // View All button
                val v = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_all_episodes, parent, false)
                // The layout resource is inflated directly with attachToRoot false and then bound,
                // which yields the binding type that the ViewAllButton branch of onBindViewHolder
                // casts to.
                val b = ItemViewAllEpisodesBinding.bind(v)
                return BindingViewHolder(b)
            }

            else ->{
                // Unknown view types get the series layout, which matches getItemViewType's
                // fallback.
                val v = ItemExclusiveSeriesEpisodeBinding
                    .inflate(
                        LayoutInflater.from(context),
                        parent
                    )
                return BindingViewHolder(v)
            }
        }
    }

    override fun requestPage(page: Int, size: Int) {
    }

    override fun setLoading(loading: Boolean) {

    }
}
