/*
 * Shows a fixed list of series as cards, each with a cover image, a title, a creator label, and
 * either a save bookmark or a premium badge. The items given at construction are copied once into
 * the paged list. An Int 0 entry becomes a separately inflated row, and every other entry uses the
 * series card layout.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapters.ClickHandler
import analytics4.ImageLoader
import app.viewbinding.SeriesItemBinding4
import layouts.ViewBindingInflater
import com.elsator.android.R
import com.elsator.android.data.model.Series
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class SeriesListAdapter(
    context: Context,
    items: ArrayList<Any>,
    val listener: SeriesItemClickListener2
) : PagedAdapter() {
    /**
     * Copies the given entries, so later additions to or removals from the caller's list do not
     * reach the adapter.
     */
    init {
        this.items.addAll(items)
    }

    override fun setLoading(isLoading: Boolean) {

    }

    override fun getItemCount(): Int = this.items.size

    override fun getItemViewType(position: Int): Int {
        // Only the Int 0 maps to type 0. Other Ints, such as 1, fall into type 1 and get a series
        // card layout that their bind leaves empty.
        return when (val item = items[position]) {
            is Int -> {
                when (item) {
                    0 -> 0
                    else -> 1
                }
            }
            else -> 1
        }
    }
    override fun requestPage(offset: Int, limit: Int) {
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder wraps both row types in SeriesViewHolder.
        with(holder as SeriesViewHolder) {
            when (val item = items[position]) {
                is Series -> {
                    if (binding is SeriesItemBinding4) {
                        val ivSave = binding.ivSave
                        val tvAuth = binding.tvAuthor
                        // The save icon starts hidden. Locked series keep it hidden and show the
                        // premium badge instead, while other series show a bookmark that is filled
                        // when the series is saved.
                        ivSave.visibility = View.GONE
                        // The premium badge is only ever turned on here, and onViewRecycled hides
                        // it again before the holder is reused.
                        if (item.isSeriesLocked) binding.ivPremium.visibility = View.VISIBLE else {
                            ivSave.visibility = View.VISIBLE
                            if (item.isSaved) {
                                ivSave.setImageResource(R.drawable.icon_bookmark_selected)
                            } else ivSave.setImageResource(R.drawable.icon_bookmark)
                        }
                        // Save taps carry the series itself, while card taps carry the holder, and
                        // codes 17 and 18 tell ClickHandler which is which.
                        ivSave.setOnClickListener(ClickHandler(this@SeriesListAdapter, item, 17))
                        binding.clickView.setOnClickListener(
                            ClickHandler(
                                this,
                                this@SeriesListAdapter,
                                18
                            )
                        )

                        binding.tvTitle.text = item.actualImageTitle

                        // parseColor throws on strings it cannot read. The error is swallowed and
                        // the author label is left without a background.
                        tvAuth.background = null
                        try {
                            if (item.creatorColor != null) {
                                tvAuth.setBackgroundColor(Color.parseColor(item.creatorColor))
                            }
                        } catch (ignored: Exception) {
                        }

                        if (item.creator != null) {
                            tvAuth.visibility = View.VISIBLE
                            tvAuth.text = item.creator?.name
                        } else {
                            tvAuth.visibility = View.GONE
                        }
                        ImageLoader.loadWithPlaceholder(binding.ivImage, item.image)
                    }
                }
            }
        }
        // Then runs the base class's bindItem for the same position, for every row type.
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = when (viewType) {
            0 -> ViewBindingInflater.inflateBinding(parent, parent, "inflate(...)")
            else -> SeriesItemBinding4.inflate(LayoutInflater.from(parent.context), parent)
        }

        return SeriesViewHolder(binding)
    }

    /**
     * Resets the cover to the logo placeholder and hides the author and premium views, so nothing
     * from the previous series shows on the next bind.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        with(holder as SeriesViewHolder) {
            if (binding is SeriesItemBinding4) {
                binding.ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
                binding.tvAuthor?.visibility = View.GONE
                binding.ivPremium?.visibility = View.GONE
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class SeriesViewHolder(binding: ViewBinding) : BindingViewHolder(binding)
}
