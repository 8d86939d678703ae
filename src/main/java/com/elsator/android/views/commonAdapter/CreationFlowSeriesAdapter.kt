/*
 * Feeds a RecyclerView list of series cards, with a loading row shown wherever the list holds the
 * Int 0. getItemViewType turns each entry into type 0 (progress layout) or type 1 (series card),
 * and onCreateViewHolder inflates the layout for that type. onBindViewHolder fills in only the
 * Series entries and then hands every row to the base adapter. onViewRecycled resets the image and
 * author of a card before it is reused. Clicks, pagination and scroll-back are forwarded to the
 * Listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.ImageManager

class CreationFlowSeriesAdapter(
    val context: Context,
    val listener: Listener,
    val isGrid: Boolean = false
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"

    init {
        // The grid flag goes to the base adapter once, at construction.
        setGridLayout(isGrid)
    }

    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    // An Int 0 in the list stands for the loading row
    override fun getItemViewType(position: Int): Int {
        // For example, the entries [series, series, 0] give the types 1, 1, 0. Any other Int, such
        // as 5, gets type 1.
        return if (getCommonItems()[position] is Int) {
            if (getCommonItems()[position] == 0)
                0
            else 1
        } else {
            1
        }
    }

    /**
     * Adds nothing to BaseListener, so onItemClick, onPagination and onScrollBack used here all
     * come from it.
     */
    interface Listener : BaseListener {
    }

    override fun onPagination(page: Int, pageSize: Int) {
        // Passes the base adapter's page request to the listener unchanged.
        listener.onPagination(page, pageSize)
    }

    override fun onScrollBack(isBack: Boolean) {
        listener.onScrollBack(isBack)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = getCommonItems()[position]

        if (item is Series) {

            // The New badge is looked at only for series that are not premium.
            if (item.isPremium) {
                holder.containerView.findViewById<AppCompatImageView?>(R.id.ivPremium)?.visibility =
                    View.VISIBLE
            } else {
                holder.containerView.findViewById<AppCompatImageView?>(R.id.ivPremium)?.visibility =
                    View.GONE
                if (item.isNew) {
                    holder.containerView.findViewById<AppCompatImageView?>(R.id.ivNew)?.visibility =
                        View.VISIBLE
                } else {
                    holder.containerView.findViewById<AppCompatImageView?>(R.id.ivNew)?.visibility =
                        View.GONE
                }
            }


            holder.containerView.findViewById<View>(R.id.clickView)!!.setOnClickListener {
                // The position is read at click time rather than at bind time, so it stays current
                // after items are inserted or removed above this row. The entry at that position
                // is cast to Series.
                val absoluteAdapterPosition = holder.absoluteAdapterPosition
                val itemClicked = getCommonItems()[absoluteAdapterPosition] as Series
                listener.onItemClick(absoluteAdapterPosition, itemClicked)
            }
            holder.containerView.findViewById<TextView>(R.id.tvTitle)!!.text = item.title

            if (item.creatorColor != null) {
                // A value like "#FF0000" gives a red author background. If Color.parseColor
                // rejects the string, the exception is caught and the background stays as it was.
                try {
                    holder.containerView.findViewById<AppCompatTextView>(R.id.tvAuthor)!!
                        .setBackgroundColor(Color.parseColor(item.creatorColor))

                } catch (e: Exception) {

                }
            }
            if (item.creator != null) {
                holder.containerView.findViewById<TextView>(R.id.tvAuthor)!!.visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.tvAuthor)!!.text =
                    item.creator?.name
            } else {
                holder.containerView.findViewById<TextView>(R.id.tvAuthor)!!.visibility = View.GONE

            }

            ImageManager.loadImage(
                holder.containerView.findViewById(R.id.ivImage), item.image
            )

        }


        // The base class binding runs for every row, including the loading row, after the series
        // fields are set.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View

        // Type 0 gets the progress layout and every other type gets the series card.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_series_creation_flow, parent, false)

        }
        return BaseViewHolder(view)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {

        // Only series cards have ivImage, so loading rows are skipped. A reused card starts with
        // the placeholder image and a hidden author until it is bound again.
        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)?.setImageResource(
                R.drawable.ic_logo_placeholder
            )
            holder.containerView.findViewById<TextView>(R.id.tvAuthor)?.visibility = View.GONE


        }

    }
}
