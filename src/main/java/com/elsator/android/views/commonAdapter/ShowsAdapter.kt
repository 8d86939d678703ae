/*
 * Binds a horizontal row of shows, where each card has a header and up to three series cards from
 * the show's seriesList. onBindViewHolder first sizes the card when the adapter belongs to the
 * Home feed tab, then fills text and images, then attaches click listeners that receive this
 * adapter. viewedPositions is not used here but is shared with ShowsScrollListener, which records
 * which positions have already been reported as viewed.
 */
package com.elsator.android.views.commonAdapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickListener
import app.adapters.FeedTab
import app.adapters.SeriesClickListener5
import app.viewbinding.ShowSeriesBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import app.analytics2.AppUtils2.formatDuration
import analytics4.ImageLoader

class ShowsAdapter(
    var shows: List<Show>,
    val screenName: String,
    @JvmField val listener: ShowClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keyed by adapter position. ShowsScrollListener sets an entry to true after sending
     * item_viewed, so it does not send the event again for that position while the entry stays.
     */
    val viewedPositions = mutableMapOf<Int, Boolean>()


    interface ShowClickListener {
        fun onShowClick(show: Show)
        fun onSeriesClick(show: Show, series: Series)
        fun onSeriesLongClick(show: Show, series: Series)
    }

    class ShowViewHolder(val binding: ShowSeriesBinding) :
        RecyclerView.ViewHolder(binding.seriesView)

    /**
     * viewType is ignored, so every row inflates item_show_for_you and is bound through its
     * seriesView root.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShowViewHolder {
        return ShowViewHolder(
            ShowSeriesBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_show_for_you, parent, false)
            )
        )
    }

    override fun getItemCount(): Int = shows.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates ShowViewHolder.
        val showHolder = holder as ShowViewHolder
        // Only Home-tab rows resize their cards, and other screens keep the inflated layout
        // params. On a 1080px-wide screen, widthPx becomes (1080 * 0.77).toInt() = 831.
        val forYou = screenName == FeedTab.Home.toString()
        if (forYou) {

            // --- width: 77% of screen ---
            val metrics = showHolder.itemView.context.resources.displayMetrics
            val widthPx = (metrics.widthPixels * 0.77).toInt()

            // --- gap: 2dp ---
            val gapPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                metrics
            ).toInt()

            // --- typed layout params ---
            val typedParams = showHolder.itemView.layoutParams as? RecyclerView.LayoutParams
            typedParams?.let {
                it.width = widthPx
                // The last card gets only the 2dp gap at its end and every other card gets four
                // times that. At density 3 this is 6px for the last card and 24px for the rest.
                val itemMargin = if (position == shows.size - 1) gapPx else gapPx * 4
                it.marginEnd = itemMargin
                showHolder.itemView.layoutParams = it
            }
        }
        // With getOrNull, an out-of-range position skips all content binding, but click listeners
        // are still attached with a null show.
        val show = shows.getOrNull(position)
        // The position is written back onto the model on every bind, so showIndex follows the
        // latest bind of that Show.
        show?.showIndex = position

        showHolder.binding.seriesView.apply {
            show?.let {

                // Show Header
                ImageLoader.loadTransformed(
                    binding.header.ivSeriesImage,
                    show.image,
                    itemSpacing
                )
                binding.header.titleText.text = show.title ?: ""
                binding.header.subtitleText.text = ""
                // The subtitle is cleared first so a recycled card does not keep old text. With a
                // non-empty list it reads as the first series' category title plus nSeries, for
                // example "Drama | 12 Videos".
                show.seriesList?.let {
                    if (show.seriesList?.size!! > 0) {
                        binding.header.subtitleText.text =
                            "${show.seriesList?.get(0)?.category?.title ?: ""} | ${show.nSeries} Videos"
                    }
                }

                // first card
                binding.firstCard.rootLayout.visibility =
                    if ((show.seriesList?.size ?: 0) > 0) View.VISIBLE else View.GONE
                // Card N is visible only when the list has more than N-1 entries. For two series,
                // the first and second cards show and the third is GONE. Content is filled only
                // for entries that exist.
                show.seriesList?.let {
                    if (show.seriesList?.size!! > 0) {
                        val series = show.seriesList?.get(0)
                        binding.firstCard.newVideosText.visibility =
                            if (series?.isNew == true) View.VISIBLE else View.GONE
                        ImageLoader.loadWithPlaceholder(
                            binding.firstCard.ivSeriesImage,
                            series?.image
                        )
                        binding.firstCard.seriesTitleText.text = series?.actualDisplayTitle
                        binding.firstCard.minText.text =
                            formatDuration(series?.duration?.toInt() ?: 0)
                    }
                }

                // Second Card
                binding.secondCard.rootLayout.visibility =
                    if ((show.seriesList?.size ?: 0) > 1) View.VISIBLE else View.GONE
                show.seriesList?.let {
                    if (show.seriesList?.size!! > 1) {
                        val series = show.seriesList?.get(1)
                        binding.secondCard.newVideosText.visibility =
                            if (series?.isNew == true) View.VISIBLE else View.GONE
                        ImageLoader.loadWithPlaceholder(
                            binding.secondCard.ivSeriesImage,
                            series?.image
                        )
                        binding.secondCard.seriesTitleText.text = series?.actualDisplayTitle
                        binding.secondCard.minText.text =
                            formatDuration(series?.duration?.toInt() ?: 0)
                    }
                }

                // Third Card
                binding.thirdCard.rootLayout.visibility =
                    if ((show.seriesList?.size ?: 0) > 2) View.VISIBLE else View.GONE
                show.seriesList?.let {
                    if (show.seriesList?.size!! > 2) {
                        val series = show.seriesList?.get(2)
                        binding.thirdCard.newVideosText.visibility =
                            if (series?.isNew == true) View.VISIBLE else View.GONE
                        ImageLoader.loadWithPlaceholder(
                            binding.thirdCard.ivSeriesImage,
                            series?.image
                        )
                        binding.thirdCard.seriesTitleText.text = series?.actualDisplayTitle
                        binding.thirdCard.minText.text =
                            formatDuration(series?.duration?.toInt() ?: 0)
                    }
                }
            }
        }

        (showHolder.itemView as? ShowSeriesView)?.binding?.let { binding ->
            binding.header.root.setOnClickListener(
                ClickListener(
                    show,
                    position,
                    this
                )
            )
            // Play-all and the first card both use series 0 but pass indexes 0 and 1. The second
            // and third cards pass 2 and 3. A listener is set only when that series exists.
            show?.let {
                show.seriesList?.getOrNull(0)?.also { series ->
                    binding.playAllButton.setOnClickListener(
                        SeriesClickListener5(
                            series,
                            this,
                            show,
                            0
                        )
                    )
                }
                show.seriesList?.getOrNull(0)?.also { series ->
                    binding.firstCard.rootLayout.setOnClickListener(
                        SeriesClickListener5(
                            series,
                            this,
                            show,
                            1
                        )
                    )
                }
                show.seriesList?.getOrNull(1)?.also { series ->
                    binding.secondCard.rootLayout.setOnClickListener(
                        SeriesClickListener5(
                            series,
                            this,
                            show,
                            2
                        )
                    )
                }
                show.seriesList?.getOrNull(2)?.also { series ->
                    binding.thirdCard.rootLayout.setOnClickListener(
                        SeriesClickListener5(
                            series,
                            this,
                            show,
                            3
                        )
                    )
                }
            }
        }
    }
}
