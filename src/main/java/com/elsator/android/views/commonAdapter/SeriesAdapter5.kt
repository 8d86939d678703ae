/*
 * Shows a RecyclerView list of Series cards, with a progress row for any element equal to the Int
 * 0 and, when showFooter is set, one extra trailing slot. onCreateViewHolder picks the layout from
 * getItemViewType, and onBindViewHolder fills the series layout either as a shorts entry animation
 * or as a series card with lock badge, cover image, watch progress and thumbnail texts. Both bind
 * paths and the two teardown callbacks change the same Lottie view and premium badge, so whatever
 * one path changes another must set back. Taps go through SeriesClickListener3 with the holder,
 * this adapter and a code of 0 or 1.
 */
package com.elsator.android.views.commonAdapter

import app.adapters.SeriesClickListener3
import analytics4.ImageLoader
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import extensions.visible
import app.preferences.AppPrefs
import app.viewbinding.ItemSeriesBinding2
import com.elsator.android.databinding.ItemProgressBinding

/**
 * sourceTag matters only when it equals "previously_watched", which turns on the watch progress
 * bar; showFooter both adds the trailing slot and enables the shorts entry branch in
 * onBindViewHolder.
 */
class SeriesAdapter5(
    val context: Context,
    items: List<Any>,
    val listener: SeriesActionListener,
    val sourceTag: String? = null,
    val showFooter: Boolean = false
) : PagedAdapter() {

    init {
        // The elements are copied into the adapter's items once; later changes to items are not seen.
        this.items.addAll(items)
    }

    /**
     * Only an Int element equal to 0 gives type 0, the progress row; everything else gives type 1,
     * including a Series, any other Int, and a position past the end such as the footer slot.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.getOrNull(position) is Int && items[position] == 0)
            0
        else
            1
    }

    /**
     * The footer adds one slot past the end of items.
     */
    override fun getItemCount() = items.size + if (showFooter) 1 else 0

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    /**
     * Both paging hooks are empty, so this adapter neither requests pages nor changes any loading
     * state through them.
     */
    override fun requestPage(page: Int, pageSize: Int) {
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val holder = holder as BindingViewHolder
        // getOrNull returns null for the footer slot: with 5 items and showFooter, position 5 has
        // no element.
        val data = items.getOrNull(position)
        val isItemTypeSeries = data is Series
        // For null data the ?. call gives a null slug, which counts as empty, so with showFooter
        // true the footer slot, and any Series whose slug is null or empty, takes the shorts entry
        // branch.
        val isSlugNullOrEmpty = (data as? Series)?.slug.isNullOrEmpty()

        when {
            // An item without a slug shows the shorts entry animation instead of a series card
            showFooter && isSlugNullOrEmpty && holder.binding is ItemSeriesBinding2 -> {
                val binding = holder.binding as ItemSeriesBinding2
                val lottieView = binding.lottieAnimationView
                val shortsEntry = binding.shortsEntryAnimation
                shortsEntry.visibility = View.VISIBLE
                lottieView.playAnimation()

                // Listeners are cleared before the DelayedAnimatorListener is added, so a holder
                // that is bound again and again carries only one of them.
                lottieView.removeAllAnimatorListeners()
                lottieView.addAnimatorListener(DelayedAnimatorListener(holder))

                // The cover container is hidden here and shown again in the series branch, since
                // the same holder can later be reused for a series card.
                binding.imgContainer.visibility = View.GONE

                // Code 0 marks a tap on the shorts entry; the series card's click view passes 1.
                shortsEntry.setOnClickListener(
                    SeriesClickListener3(holder, this, 0)
                )
            }

            isItemTypeSeries -> {

                when (holder.binding) {
                    is ItemSeriesBinding2 -> {

                        val binding = holder.binding as ItemSeriesBinding2

                        val imgContainer = binding.imgContainer
                        val progressView = binding.videoProgress
                        val tvVideoName = binding.tvVideoName
                        val tvShowName = binding.tvShowName
                        val ivPremium = binding.ivPremium

                        imgContainer.visibility = View.VISIBLE
                        // This undoes the shorts entry state in case the holder last showed the
                        // footer slot.
                        binding.shortsEntryAnimation.visibility = View.GONE

                        binding.clickView.setOnClickListener(
                            SeriesClickListener3(holder, this, 1)
                        )

                        val series = data as Series

                        if (series.isLocked) {
                            ivPremium.visibility = View.VISIBLE
                            val config = AppPrefs.config
                            // With the config present and the flag on, the badge uses the
                            // alternative lock icon at wrap-content size, pinned top-start with no
                            // margins; otherwise the default icon is centred horizontally with an
                            // 8sdp top margin.
                            if (config != null && config.enablePremiumIconExperiment) {
                                ivPremium.setImageResource(R.drawable.ic_latest_lock)
                                val layoutParams = ivPremium.layoutParams
                                layoutParams?.let {
                                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                ivPremium.layoutParams = layoutParams

                                if (ivPremium.layoutParams is FrameLayout.LayoutParams) {
                                    val params = ivPremium.layoutParams as FrameLayout.LayoutParams
                                    params.gravity = Gravity.START or Gravity.TOP
                                    params.topMargin = 0
                                    params.leftMargin = 0
                                    params.rightMargin = 0
                                    ivPremium.layoutParams = params
                                }
                                ivPremium.requestLayout()
                            } else {
                                ivPremium.setImageResource(R.drawable.icon_lock)
                                // This branch sets only gravity and margins and keeps the view's
                                // current width and height.
                                if (ivPremium.layoutParams is FrameLayout.LayoutParams) {
                                    val params = ivPremium.layoutParams as FrameLayout.LayoutParams
                                    params.gravity = Gravity.CENTER_HORIZONTAL
                                    params.topMargin = context.resources.getDimensionPixelSize(R.dimen._8sdp)
                                    params.leftMargin = 0
                                    params.rightMargin = 0
                                    ivPremium.layoutParams = params
                                }
                            }
                        } else {
                            ivPremium.visibility = View.GONE
                        }

                        if (series.actualImageTitle!!.isNotEmpty()) {
                            binding.tvTitle.text = series.actualImageTitle
                        }

                        ImageLoader.loadWithPlaceholder(
                            binding.ivImage, series.image
                        )

                        // Seek time defaults to 0 and duration to the seek time, so seek 30 with
                        // no duration gives max 30 and progress 30, a full bar, and neither value
                        // gives max 0 and progress 0.
                        if (sourceTag == "previously_watched") {
                            val seekTimeInt = series.tSeekTime ?: 0
                            val durationInt = series.duration ?: seekTimeInt
                            progressView.visibility = View.VISIBLE
                            progressView.max = durationInt.toInt()
                            progressView.progress = seekTimeInt
                        }

                        // Both labels start hidden and only the first matching case shows them, so
                        // a holder reused from a card with titles does not keep showing them.
                        tvVideoName.visibility = View.GONE
                        tvShowName.visibility = View.GONE
                        when {
                            series.thumbnailTitle != null && series.thumbnailSubTitle != null -> {
                                tvVideoName.visible()
                                tvShowName.visible()
                                tvVideoName.text = series.thumbnailTitle
                                tvShowName.text = series.thumbnailSubTitle
                            }

                            series.thumbnailTitle != null -> {
                                tvVideoName.visible()
                                tvVideoName.text = series.thumbnailTitle
                            }

                            series.thumbnailSubTitle != null -> {
                                tvShowName.visible()
                                // A subtitle shown on its own may wrap onto two lines.
                                tvShowName.maxLines = 2
                                tvShowName.text = series.thumbnailSubTitle
                            }
                        }
                    }
                }
            }
        }

        // super calls PagedAdapter's bindItem, not the override in this class that throws.
        super.bindItem(holder, position)
    }


    /**
     * viewType 0 inflates the progress row; any other value, including the 1 given to the footer
     * slot, inflates the series card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> {
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            else -> {
                ItemSeriesBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        return BindingViewHolder(binding)
    }

    /**
     * An entry animation that is still running when the row leaves the window is stopped here, and
     * its listeners are removed so none of them is notified later.
     */
    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewholder = holder as BindingViewHolder

        when (viewholder.binding) {

            is ItemSeriesBinding2 -> {
                val lottieView = (viewholder.binding as ItemSeriesBinding2).lottieAnimationView
                if (lottieView.isAnimating) {
                    lottieView.cancelAnimation()
                    lottieView.removeAllAnimatorListeners()
                }
            }
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val viewholder = holder as BindingViewHolder
        when (viewholder.binding) {

            is ItemSeriesBinding2 -> {
                val binding = viewholder.binding as ItemSeriesBinding2

                val lottieView1 = binding.lottieAnimationView
                // This is the same teardown as in onViewDetachedFromWindow. It runs only when
                // the animation is running, and it clears every animator listener, including ones
                // added at bind time.
                if (lottieView1.isAnimating) {
                    lottieView1.cancelAnimation();
                    lottieView1.removeAllAnimatorListeners()
                }

                val ivImage = binding.ivImage
                val ivPremium = binding.ivPremium
                // The cover goes back to the placeholder until the next bind loads an image, and
                // the badge stays hidden until a locked series shows it again.
                ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                ivPremium.visibility = View.GONE

                // Reset the premium badge to its default look
                ivPremium.setImageResource(R.drawable.icon_lock)
                // This puts back the fixed 80 by 20 sdp badge size, because the experiment branch
                // switches it to wrap content and the default branch never sets a size.
                val layoutParams = ivPremium.layoutParams
                layoutParams?.let {
                    layoutParams.width = context.resources.getDimensionPixelSize(R.dimen._80sdp)
                    layoutParams.height = context.resources.getDimensionPixelSize(R.dimen._20sdp)
                }
                ivPremium.layoutParams = layoutParams

                if (ivPremium.layoutParams is FrameLayout.LayoutParams) {
                    val params = ivPremium.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    params.topMargin = context.resources.getDimensionPixelSize(R.dimen._8sdp)
                    params.leftMargin = 0
                    params.rightMargin = 0
                    ivPremium.layoutParams = params
                }

            }
        }
    }


    /**
     * The paging callbacks are extended with onRetry, which does nothing unless an implementer
     * overrides it.
     */
    interface SeriesActionListener : PagedAdapter.PagingCallback {
        fun onRetry() {}

        /** The shorts entry card's tap; a no-op unless the implementer overrides it. */
        fun onActionClicked() {}
    }
}
