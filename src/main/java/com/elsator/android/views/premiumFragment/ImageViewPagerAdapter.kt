/*
 * Feeds a pager of images from a list of URLs: setImgUrls swaps the list, and each bound page
 * loads its URL through ImageManager into the holder's image view.
 */
package com.elsator.android.views.premiumFragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.manager.ImageManager

class ImageViewPagerAdapter : RecyclerView.Adapter<ImageViewPagerAdapter.ImageViewHolder>() {

    private var urls: List<String> = listOf();

    override fun getItemCount(): Int {
        return urls.size
    }

    /**
     * Replaces the whole list and redraws every page; the pager shows no pages until this runs.
     */
    fun setImgUrls(urls: List<String>) {
        this.urls = urls
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        ImageManager.loadImage(holder.imageView, urls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_container_new, parent, false)
        return ImageViewHolder(view)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Throws at creation if the inflated layout has no image_view.
         */
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.image_view)!!;
    }

}
