package com.elsator.android.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R

/**
 * Banner pages of drawable resources for ViewPagerMainActivity. When the last page is bound the
 * list is appended to itself on the pager's next frame, so the banner can keep advancing.
 */
class ViewPagerImageAdapter(
    private val imageList: ArrayList<Int>,
    private val viewPager2: ViewPager2
) : RecyclerView.Adapter<ViewPagerImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(val imageView: ImageView, itemView: android.view.View) : RecyclerView.ViewHolder(itemView)

    private val appendCopy = Runnable {
        val start = imageList.size
        imageList.addAll(ArrayList(imageList))
        notifyItemRangeInserted(start, imageList.size - start)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_container_new, parent, false)
        return ImageViewHolder(view.findViewById<ImageView>(R.id.image_view)!!, view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.imageView.setImageResource(imageList[position])
        if (position == imageList.size - 1) viewPager2.post(appendCopy)
    }

    override fun getItemCount(): Int = imageList.size
}
