/*
 * Shows courses as small progress cards in a paged list whose items are copied into PagedAdapter's
 * list at construction. getItemViewType sends an Int 0 to a separately inflated layout and
 * everything else to the course card. onBindViewHolder fills only Course items held by a
 * course-card binding, then always passes the row to the base bindItem. Depending on watched time,
 * a card shows a completed mark, the plain total duration, or a progress bar with its percentage.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AppUtils2
import analytics4.ImageLoader
import layouts.ViewBindingInflater
import app.viewbinding.ItemLearningJourneySmallBinding
import app.adapters.ClickHandler
import com.elsator.android.R
import com.elsator.android.data.model.Course

class LearningJourneyAdapter(
    private val context: Context,
    private val type: String,
    items: List<Any>,
    val listener: CourseClickListener // Pass the click listener
) : PagedAdapter() {

    private val courseItems: List<Any> = items

    interface CourseClickListener : PagingCallback
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder

        val item = items[position]

        // Non-Course items, such as the Int placeholder, skip the card filling and only reach the
        // base bindItem below.
        if (item is Course) {


            // Check if we have the correct Binding

                when (val b = viewHolder.binding) {

                    is ItemLearningJourneySmallBinding -> {
                        val cardView = b.parentMatCard
                        val watchedIcon = b.tvWatched
                        val watchTime = b.tvWatchTime
                        val progressIndicator = b.seriesProgress

                        // ClickHandler receives the holder, this adapter and the code 4 rather
                        // than a closure over the item.
                        cardView.setOnClickListener(ClickHandler(viewHolder, this@LearningJourneyAdapter, 4))

                        // The type is fixed for the adapter, so every card gets the same styling
                        // and nothing needs resetting when a holder is reused.
                        if (type == "new_releases") {
                            val color = Color.parseColor("#6BAB7474")
                            cardView.setStrokeColor(ContextCompat.getColor(context, R.color.white_30))
                            cardView.setCardBackgroundColor(color)
                        }

                        b.tvTitle.text = item.title
                        b.tvTotalVideo.text = item.nSeries.toString() + " Videos"
                        ImageLoader.loadWithPlaceholder(b.ivImage, item.bannerImage)

                        val totalDuration = item.nDuration
                        val currentWatchedDuration = item.watchedDuration
                        // Completion is written back onto the Course and never cleared here, so
                        // once it is true it stays true. Equal values count: nDuration 0 with
                        // watchedDuration 0 marks the course completed.
                        if (currentWatchedDuration >= totalDuration) {
                            item.isCompleted = true
                        }

                        if (item.isCompleted) {
                            watchedIcon.visibility = View.VISIBLE
                            // INVISIBLE keeps the progress bar's space in the layout, while GONE
                            // removes the watch-time text entirely.
                            progressIndicator.visibility = View.INVISIBLE
                            watchTime.visibility = View.GONE
                        } else {
                            watchedIcon.visibility = View.GONE
                            watchTime.visibility = View.VISIBLE

                            // An unstarted course shows its total length through
                            // AppUtils2.formatDuration. A started one shows the bar and text from
                            // percentageWatched; for example, 40 gives progress 40 and "40%
                            // Watched".
                            if (currentWatchedDuration == 0) {
                                progressIndicator.visibility = View.INVISIBLE
                                watchTime.text = AppUtils2.formatDuration(totalDuration)
                            } else {
                                progressIndicator.visibility = View.VISIBLE
                                progressIndicator.progress = item.percentageWatched
                                watchTime.text = "${item.percentageWatched}% Watched"
                            }
                        }
                    }


                }

        }
        super.bindItem(viewHolder,position)
    }

    // An Int item equal to 0 gets its own view type
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is Course -> 1
            is Int ->{
                if(item ==0){
                    0
                }else{
                    1
                }

            }

            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {

        return when (viewType) {
            0 -> BindingViewHolder(ViewBindingInflater.inflateBinding(parent, parent, "inflate(...)"))
            else -> BindingViewHolder(ItemLearningJourneySmallBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))


        }

    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val viewHolder = holder as BindingViewHolder
        when (val b = viewHolder.binding) {
            is ItemLearningJourneySmallBinding -> {
                // Only course cards are reset. A reused card shows the placeholder rather than the
                // previous banner until the new image is set.
                b.ivImage.setImageResource(R.drawable.ic_color_placeholder)
            }
        }
    }
    override fun getItemCount(): Int = items.size

    override fun requestPage(page: Int, pageSize: Int) {
    }

    override fun setLoading(loading: Boolean) {

    }


    init {
        // Copies the constructor's items into the base class's list, which getItemCount and
        // binding read.
        this.items.addAll(items)
    }
}
