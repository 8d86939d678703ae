/*
 * Shows banner images, one ImageView per item, loading each item through ImageLoader with a
 * placeholder. The item count follows the items field.
 */
package app.intro.video

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import analytics4.ImageLoader
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.elsator.android.R

class BannerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_container_new, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bannerViewHolder = holder as BannerViewHolder
        // Any item that is not a String makes this cast throw ClassCastException.
        ImageLoader.loadWithPlaceholder(bannerViewHolder.imageView, items[position] as String)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BannerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw if the inflated layout has no image_view.
         */
        val imageView=itemView.findViewById<ImageView>(R.id.image_view)!!

    }
}
