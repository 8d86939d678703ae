/*
 * Lists guidebook modules as rows, with a loading row wherever the list holds the Int 0. Each
 * module row shows its title, a series count or a nested list of its series, and a style for its
 * state. Unlocked rows use colorStr, and locked rows are white and dimmed. Taps on the title and
 * on nested series reach the Listener only while the module is unlocked. Every bind creates a
 * fresh GuideBookSeriesItemsAdapter, which takes the current colour and reports nested clicks with
 * both positions.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.GuideBookModule
import com.elsator.android.data.model.Series

import java.util.ArrayList

class GuideBookInfoModuleAdapter(
    val context: Context,
    val color: String?,
    val listener: Listener
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"

    /**
     * Begins as the default colour, but init replaces it with the constructor's color, which may
     * be null. Every use falls back to the same default through ?:.
     */
    var colorStr: String? = "#2AE57A"

    init {
        colorStr = color
    }

    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    // An Int 0 in the list stands for the loading row
    override fun getItemViewType(position: Int): Int {
        return if (getCommonItems()[position] is Int) {
            if (getCommonItems()[position] == 0)
                0
            else 1
        } else {
            1
        }
    }

    interface Listener : BaseListener {
        /**
         * Receives the outer row position, the position inside the nested list, the module and the
         * series that was tapped.
         */
        fun onNestedItemClicked(position: Int, nestedPosition: Int, module: GuideBookModule? = null, series: Series)
    }

    /**
     * This and onScrollBack are left empty, so the base adapter's pagination and scroll events are
     * not forwarded.
     */
    override fun onPagination(page: Int, pageSize: Int) {
    }

    override fun onScrollBack(isBack: Boolean) {
    }

    fun updateColor(color: String?) {
        // Only rows bound after this call use the new colour, because nothing here triggers a
        // rebind.
        this.colorStr = color
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = getCommonItems()[position]

        if (item is GuideBookModule) {
            holder.containerView.findViewById<TextView?>(R.id.tvLevel)?.text = item.title
            // nSeries chooses the plural form and is also the format argument. For example, 3
            // picks the plural for three and inserts 3.
            holder.containerView.findViewById<TextView?>(R.id.tvSeries)?.text =
                context.resources.getQuantityString(
                    R.plurals.n_series,
                    item.nSeries,
                    item.nSeries
                )


            // colorStr must be a string that Color.parseColor accepts, because nothing here
            // catches a failure. Both branches set the text colours, the play and lock visibility
            // and both alphas, so a reused row takes on this module's state.
            if (item.isUnlocked) {
                holder.containerView.findViewById<TextView?>(R.id.tvLevel)
                    ?.setTextColor(Color.parseColor(colorStr ?: "#2AE57A"))

                holder.containerView.findViewById<TextView?>(R.id.tvSeries)
                    ?.setTextColor(Color.parseColor(colorStr ?: "#2AE57A"))

                holder.containerView.findViewById<ImageView?>(R.id.ivPlay)?.background?.setTint(
                    Color.parseColor(
                        colorStr ?: "#2AE57A"
                    )
                )
                holder.containerView.findViewById<ImageView?>(R.id.ivPlay)?.visibility =
                    View.VISIBLE
                holder.containerView.findViewById<View?>(R.id.ivLock)?.visibility = View.GONE

                holder.containerView.findViewById<TextView?>(R.id.tvLevel)?.alpha = 1.0f
                holder.containerView.findViewById<ViewGroup?>(R.id.rcvSeries)?.alpha = 1.0f

            } else {
                holder.containerView.findViewById<TextView?>(R.id.tvLevel)
                    ?.setTextColor(Color.parseColor("#ffffff"))
                holder.containerView.findViewById<TextView?>(R.id.tvSeries)
                    ?.setTextColor(Color.parseColor("#ffffff"))

                holder.containerView.findViewById<ImageView?>(R.id.ivPlay)?.visibility = View.GONE
                holder.containerView.findViewById<View?>(R.id.ivLock)?.visibility = View.VISIBLE
                holder.containerView.findViewById<TextView?>(R.id.tvLevel)?.alpha = 0.6f
                holder.containerView.findViewById<ViewGroup?>(R.id.rcvSeries)?.alpha = 0.6f

            }


            holder.containerView.findViewById<TextView?>(R.id.tvLevel)
                ?.setOnClickListener {

                    // The lock is checked when the tap happens, against the module captured at
                    // bind time. The row position is also read at that moment.
                    if (item.isUnlocked) {
                        listener.onItemClick(holder.absoluteAdapterPosition, item)
                    }
                }

            if (!item.seriesList.isNullOrEmpty()) {
                // A new nested adapter is created on every bind, so the nested list always gets
                // this module's series and the colour current at bind time.
                val seriesItemAdapter = GuideBookSeriesItemsAdapter(
                    context,
                    colorStr ?: "#2AE57A",
                    object : GuideBookSeriesItemsAdapter.Listener {
                        override fun onItemClick(position: Int, itemClicked: Any) {
                            if (item.isUnlocked) {
                                listener.onNestedItemClicked(
                                    holder.absoluteAdapterPosition,
                                    position,
                                    item,
                                    itemClicked as Series
                                )
                            }
                        }

                        override fun onPagination(page: Int, pageSize: Int) {

                        }

                        override fun onScrollBack(isBack: Boolean) {

                        }
                    })
                holder.containerView.findViewById<RecyclerView?>(R.id.rcvSeries)?.layoutManager =
                    LinearLayoutManager(context)
                // The cast needs seriesList to be an ArrayList at runtime. Otherwise it throws
                // ClassCastException.
                seriesItemAdapter.addItems(
                    item.seriesList as ArrayList<Any>,
                    false,
                    item.seriesList.size
                )
                holder.containerView.findViewById<RecyclerView?>(R.id.rcvSeries)?.adapter =
                    seriesItemAdapter

                // When the module has series, the nested list stands in for the count text. When
                // it has none, the count text is shown.
                holder.containerView.findViewById<TextView?>(R.id.tvSeries)?.visibility =
                    View.GONE
            } else {
                holder.containerView.findViewById<TextView?>(R.id.tvSeries)?.visibility =
                    View.VISIBLE
            }


        }


        // The base class binding runs for every row, including the loading row.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View

        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_guidebook_level, parent, false)

        }
        return BaseViewHolder(view)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {

        // Puts a reused row back into the unlocked look before the next bind sets its real state.
        holder.containerView.findViewById<TextView?>(R.id.tvLevel)?.alpha = 1.0f
        holder.containerView.findViewById<ViewGroup?>(R.id.rcvSeries)?.alpha = 1.0f

        holder.containerView.findViewById<ImageView?>(R.id.ivPlay)?.visibility = View.VISIBLE
        holder.containerView.findViewById<View?>(R.id.ivLock)?.visibility = View.GONE
    }
}
