/*
 * Shows paywall banners, copied into commonItems once when the adapter is built. Every row uses
 * the same banner layout. Depending on which fields its ScrollingBannerData holds, a row shows
 * either a series image card with a subscribe label or a titled points line with an icon. This
 * adapter's own paging and scroll-back hooks do nothing.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.data.model.ScrollingBannerData
import com.elsator.android.databinding.ItemPaywallScrollingBannerBinding
import com.elsator.android.manager.ImageManager
import java.util.ArrayList

class PaywallScrollingBannerAdapter(
    val context: Context,
    val items: ArrayList<ScrollingBannerData>,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    interface Listener : BaseListener

    init {
        commonItems.addAll(items)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val ob = commonItems[position]
        // An Int 0 gives type 0; any other Int or any other object, such as ScrollingBannerData,
        // gives type 1. onCreateViewHolder ignores the type and inflates the banner layout for
        // both.
        return if (ob is Int) {
            if (ob == 0) 0 else 1
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding =
            ItemPaywallScrollingBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val ob = commonItems[position]
        if(ob is ScrollingBannerData){
            if(holder.binding is ItemPaywallScrollingBannerBinding){
                val binding = holder.binding as ItemPaywallScrollingBannerBinding
                // series wins over title. An entry with neither changes no visibility and keeps
                // whatever the holder already had. The title branch needs resource to be set, or
                // the !! throws.
                if (ob.series != null) {
                    binding.seriesImageCard.visibility = View.VISIBLE
                    binding.pointsCont.visibility = View.GONE
                    ImageManager.loadImage(binding.ivSeriesImage, ob.series?.image)
                    binding.tvSeriesTitle.text = ob.series?.actualImageTitle
                    binding.tvSubscribe.visibility = View.VISIBLE
                } else if (ob.title != null) {
                    binding.seriesImageCard.visibility = View.GONE
                    binding.pointsCont.visibility = View.VISIBLE
                    binding.tvTitle.text = ob.title
                    binding.ivIcon.setImageResource(ob.resource!!)
                    binding.tvSubscribe.visibility = View.GONE
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onPagination(index: Int, pageNo: Int) {

    }

    override fun onScrollBack(back: Boolean) {

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Hides all three sections so the next bind starts with nothing shown and turns on only
        // the part its branch chooses.
        if(holder.binding is ItemPaywallScrollingBannerBinding){
            (holder.binding as ItemPaywallScrollingBannerBinding).seriesImageCard.visibility = View.GONE
            (holder.binding as ItemPaywallScrollingBannerBinding).pointsCont.visibility = View.GONE
            (holder.binding as ItemPaywallScrollingBannerBinding).tvSubscribe.visibility = View.GONE
        }

    }


}
