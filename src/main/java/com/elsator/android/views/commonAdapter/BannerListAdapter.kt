/*
 * Shows a list of Series in an adapter-backed widget. Each row either reuses a recycled view or
 * inflates the banner layout, then gets its title and thumbnail. Taps on the row's click area go
 * to the listener with the position and the item.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.ImageManager
import java.util.ArrayList

class BannerListAdapter(
    val context: Context,
    val items: ArrayList<Series>,
    val listener: Listener
) : BaseAdapter() {
    interface Listener {
        fun onItemClick(position: Int, item: Series)
    }

    // create a layout inflator
    private val layoutInflator: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Series {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so an item's id shifts if earlier items are inserted or removed.
        return position.toLong()
    }

    override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
        var contentView = convertView
        // A recycled view is reused as it is, and every field in it is rebound below.
        if (contentView == null) {
            // inflate layout
            contentView = layoutInflator.inflate(R.layout.item_home_banner, null as ViewGroup?)
        }
        val data = items[pos]

        val thumbnail =
            contentView?.findViewById<View>(R.id.thumbnail) as AppCompatImageView
        val title =
            contentView?.findViewById<View>(R.id.tvTitle) as AppCompatTextView

        val clickView =
            contentView?.findViewById<View>(R.id.clickView) as View

        title.text = data.title
        ImageManager.loadImage(thumbnail, data.image)

        // The listener is replaced on each bind, so a reused view reports the position and item it
        // currently shows rather than the ones it was first built for.
        clickView.setOnClickListener {
            listener.onItemClick(pos, data)
        }

        return contentView!!
    }
}
