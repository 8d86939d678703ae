/*
 * Lists premium trial benefits, with each row showing an HTML-formatted title and subtitle, an
 * icon, an optional coloured tag and a bar. onBindViewHolder fills every row from mData by
 * position. It hides the bar on the last row and shows the tag only when the benefit has one.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.databinding.ItemTrailDetailBinding
import com.elsator.android.manager.ImageManager

import java.util.ArrayList

class TrialBenefitsItemAdapter(val ct: Context, private val mData: ArrayList<PremiumBenefits>) :
    RecyclerView.Adapter<TrialBenefitsItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTrailDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]

        if (holder.binding is ItemTrailDetailBinding) {
            holder.binding.run {
                // Newlines are turned into <br> first, because HTML parsing would otherwise
                // collapse them into spaces.
                tvTitle.setText(
                    Html.fromHtml(
                        item.title?.replace("\n", "<br>"),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
                tvSubTitle.setText(
                    Html.fromHtml(
                        item.subTitle?.replace("\n", "<br>"),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
                ImageManager.loadImage(ivImage, item.icon)

                // With three benefits, only position 2 hides the bar, so the final row is the only
                // one without it.
                if (position == mData.size - 1) {
                    vBar.visibility = View.GONE
                } else {
                    vBar.visibility = View.VISIBLE
                }
                if (item.tag != null) {
                    tvTag.setText(item.tag)
                    tvTag.visibility = View.VISIBLE
                } else {
                    tvTag.visibility = View.GONE
                }
                if (item.color != null) {
                    tvTag.setTextColor(Color.parseColor(item.color))
                    // Inserting 1A after the hash turns a #RRGGBB colour into #AARRGGBB with alpha
                    // 0x1A. For example, #FF0000 becomes #1AFF0000, a faint tint of the text
                    // colour. A colour already in eight-digit form would grow to ten digits, and
                    // Color.parseColor would throw.
                    tvTag.backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor(
                            item.color?.replace(
                                "#",
                                "#1A"
                            )
                        )
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
