/*
 * Shows a series' videos in a PagedAdapter, where Int entries stand for progress placeholders. The
 * constructor copies the given list into the base items. Binding styles each video title by its
 * isSelected flag and routes image taps to ClickHandler. selectItem moves the selection and
 * refreshes only the rows that change, and recycled video rows get the placeholder logo back.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickHandler
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSeriesVideoBinding
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import analytics4.ImageLoader

class VideoSeriesAdapter(
    val context: Context,
    val items2: List<Any>,
    val listener: PlaceholderClickHandler
) : PagedAdapter() {
    init {
        // The base adapter's items are filled once here; later changes to items2 are not
        // reflected.
        items.addAll(items2)
    }

    /**
     * An Int at a position gives view type 0, which onCreateViewHolder inflates as an
     * ItemProgressBinding.
     */
    override fun getItemViewType(position: Int): Int {
        // If the item is a placeholder (Int) -> 0
        // Else -> 1
        return if (items[position] is Int) 0 else 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun bindItem(
        holder: BindingViewHolder,
        position: Int
    ) {
        throw NullPointerException()
    }

    override fun requestPage(
        page: Int,
        size: Int
    ) {

    }

    override fun setLoading(loading: Boolean) {

    }

    /**
     * position must be inside items. Earlier selections are cleared and only previously selected
     * rows are refreshed. If video 2 is selected, selectItem(5) refreshes rows 2 and 5. If the
     * target is a placeholder, nothing ends up selected.
     */
    fun selectItem(position: Int) {
        for (i in 0 until items.size) {
            if (items[i] is VideoContentUnit) {
                val video = items[i] as VideoContentUnit
                if (video.isSelected) {
                    video.isSelected = false
                    notifyItemChanged(i)
                } else
                    video.isSelected = false
            }
        }
        if (items[position] is VideoContentUnit) {
            (items[position] as VideoContentUnit).isSelected = true
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        val binding = if (viewType == 0) {
            ItemProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            ItemSeriesVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int
    ) {
        val bindingHolder = holder as BindingViewHolder
        val item = items[position]

        if (item is VideoContentUnit) {
            when (val binding = bindingHolder.binding) {
                is ItemSeriesVideoBinding -> {
                    val imgCard = binding.imgCard
                    val title = binding.tvTitle
                    // The click handler gets the holder and this adapter, so it can read the
                    // current position on each tap.
                    imgCard.setOnClickListener(ClickHandler(bindingHolder,this,21))
                    ImageLoader.loadWithPlaceholder(binding.ivImage,item.image)
                    // A selected title is fully opaque and bold; others are 70% opaque and
                    // regular.
                    if (item.isSelected) {
                        title.alpha = 1F
                        title.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
                    } else {
                        title.alpha = 0.7F
                        title.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                    }
                    title.text = item.title
                }
            }
        }
        // The parent's bindItem runs after the video fields are set, for both placeholder and
        // video rows.
        super.bindItem(bindingHolder,position)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val bindingHolder = holder as BindingViewHolder
        when (val binding = bindingHolder.binding) {
            is ItemSeriesVideoBinding -> {
                val img = binding.ivImage
                // Resetting to the placeholder keeps the previous video's image from showing
                // before the next load completes.
                img.setImageResource(R.drawable.ic_logo_placeholder)
            }
        }
    }
}
