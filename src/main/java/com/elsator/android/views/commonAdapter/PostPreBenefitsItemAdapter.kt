/*
 * Shows premium benefits as rows with an image, a title and a subtitle, each text rendered as HTML
 * so markup in the data styles the row. Every row uses the V2 benefits layout.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.databinding.ItemPremiumBenefitsV2Binding
import com.elsator.android.manager.ImageManager

class PostPreBenefitsItemAdapter(
    val ct: Context,
    private val mData: List<PremiumBenefits>
) :
    RecyclerView.Adapter<PostPreBenefitsItemAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        if (holder.binding is ItemPremiumBenefitsV2Binding) {
            val binding = holder.binding as ItemPremiumBenefitsV2Binding

            // HTML rendering collapses plain newlines, so each "\n" becomes "<br>" first; for
            // example "Ad free\nForever" shows on two lines. A null title or subtitle renders as
            // empty text.
            binding.tvTitle.text = Html.fromHtml(item.title.orEmpty().replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
            binding.tvSubTitle.text = Html.fromHtml(item.subTitle.orEmpty().replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
            ImageManager.loadImage(binding.ivImage, item.icon)
        }
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPremiumBenefitsV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
