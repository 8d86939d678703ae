/*
 * Shows a paginated grid of videos the user can pick from, with a progress row wherever the shared
 * item list holds the integer 0. Rows read from getCommonItems(), which the base adapter keeps,
 * and taps toggle a video in the ids map, so the selection survives recycling and rebinding. Local
 * files are drawn as a frame loaded from the file by Glide, and remote videos through
 * ImageManager. On a local video's first tap, if it has no image yet, the frame shown is saved as
 * a file and stored on the unit. Pagination and scroll-back events go straight to the listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemPickVideoBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.FileUtils
import java.io.File

class PickVideosAdapter(
    val context: Context,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"
    /**
     * Selected videos keyed by id, so tapping the same video again removes it and a duplicate id
     * is counted once.
     */
    val ids = HashMap<Int, VideoContentUnit>()

    init {
        setGridLayout(true)
    }

    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    override fun getItemViewType(i: Int): Int {
        val item = getCommonItems()[i]
        // An integer 0 marks the progress row (type 0); every other item, including anything that
        // is not a VideoContentUnit, gets type 1.
        return if (item is Int && item == 0) 0 else 1
    }

    /**
     * Returns a new list, ordered by the HashMap and not by tap order.
     */
    fun getSelectedItems(): ArrayList<VideoContentUnit> = ArrayList(ids.values)

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BaseViewHolder {
        val binding: ViewBinding = when (i) {
            0 -> {
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            else -> {
                ItemPickVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        val item = getCommonItems()[i]
        if (item is VideoContentUnit && holder.binding is ItemPickVideoBinding) {
            val binding = holder.binding as ItemPickVideoBinding
            binding.rootContainer.setOnClickListener {
                // The position is read at click time because the item may have moved since
                // binding; it is negative while the holder has no adapter position.
                val position = holder.absoluteAdapterPosition
                if (position < 0) return@setOnClickListener
                val unit = getCommonItems()[position] as VideoContentUnit
                if (ids.containsKey(unit.id))
                    ids.remove(unit.id)
                else
                    ids[unit.id!!] = unit

                // Local videos without a thumbnail get one saved from the loaded frame
                if (unit.isLocalFile &&
                    binding.ivImage.drawable != null &&
                    CommonUtil.textIsEmpty(unit.image)
                ) {
                    // The cast throws ClassCastException if the view holds a drawable that is not
                    // a BitmapDrawable.
                    val drawable = binding.ivImage.drawable as BitmapDrawable
                    var displayName = File(item.videoLocalUrl).name
                    // Cuts the name at the first dot, so "clip.final.mp4" becomes "clip".
                    val i = displayName.indexOf(".")
                    if (i != -1) {
                        displayName = displayName.substring(0, i)
                    }
                    unit.image =
                        FileUtils.createImageFromBitmap(context, drawable.bitmap, displayName)
                }
                // Rebinding this row updates its ivSelected mark to match the new state of ids.
                notifyItemChanged(position)
                listener.onItemClick(position, unit)
            }

            // Visibility is set on every bind because a recycled holder keeps the previous row's
            // state.
            if (ids.containsKey(item.id)) {
                binding.ivSelected.visibility = View.VISIBLE
            } else {
                binding.ivSelected.visibility = View.GONE
            }

            if (item.isLocalFile) {
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.fromFile(File(item.videoLocalUrl)))
                    .into(binding.ivImage)
            } else {
                ImageManager.loadImage(binding.ivImage, item.image)
            }
        }
        super.onBindViewHolder(holder, i)
    }

    override fun onPagination(limit: Int, offset: Int) = listener.onPagination(limit, offset)

    /**
     * Resets the image, so a reused row shows the placeholder instead of an old thumbnail until
     * the new one loads.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemPickVideoBinding) {
            (holder.binding as ItemPickVideoBinding).ivImage.setImageResource(R.drawable.ic_logo_placeholder)
        }
    }

    override fun onScrollBack(isScrollBack: Boolean) = listener.onScrollBack(isScrollBack)

    interface Listener : BaseListener
}
