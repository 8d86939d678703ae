/*
 * Lists recommended series as image cards with an icon shown for locked series and a
 * released-today badge, and hands clicks to a ClickDispatcher. Holders are built by checking each
 * required child view of the inflated layout in turn and wrapping the found ones in
 * SeriesItemBinding3. The first missing view aborts the build with its resource name.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics4.ImageLoader
import app.viewbinding.SeriesItemBinding3
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series

class SeriesRecommendationAdapter(
    ct: Context,
    @JvmField val mData: List<Any?>,
    val listener: HomeItemCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_series_player_recommendation, parent, false)
        // Required views are looked up in turn; the id of the first missing one is reported
        var missingId = R.id.bottomGradient
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bottomGradient) != null) {
            missingId = R.id.clickView
            val clickView = ViewBindings.findChildViewById<View>(view, R.id.clickView)
            if (clickView != null) {
                missingId = R.id.imgCard
                if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgCard) != null) {
                    missingId = R.id.ivImage
                    val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImage)
                    if (ivImage != null) {
                        missingId = R.id.ivPremium
                        val ivPremium = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPremium)
                        if (ivPremium != null) {
                            missingId = R.id.releasedTodayBadge
                            val releasedTodayBadge =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.releasedTodayBadge)
                            if (releasedTodayBadge != null) {
                                // The layout root must be a ConstraintLayout; it is cast only
                                // after the earlier views are found.
                                val rootLayout = view as ConstraintLayout
                                missingId = R.id.viewGradient
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.viewGradient) != null) {
                                    // The root is passed twice, as the binding root and as
                                    // rootLayout. bottomGradient, imgCard and viewGradient only
                                    // have to exist; they are not kept in the binding.
                                    return SeriesViewHolder(
                                        SeriesItemBinding3(rootLayout, clickView, ivImage, ivPremium, releasedTodayBadge, rootLayout)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed, and missingId then names that view. E.g. with
        // ivImage absent, it is R.id.ivImage and the message carries its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as SeriesViewHolder
        // Every entry must be a Series; anything else, including null, makes the cast throw.
        val series = mData[position] as Series
        series.let { data ->
            if (data.isSeriesLocked == true) {
                h.binding.ivPremium.visibility = View.VISIBLE
            } else {
                h.binding.ivPremium.visibility = View.GONE
            }
            if (data.releasedToday == true) {
                h.binding.releasedTodayBadge.visibility = View.VISIBLE
            } else {
                h.binding.releasedTodayBadge.visibility = View.GONE
            }
            // A new dispatcher is attached on each bind, so a recycled row never keeps the
            // previous series' click target.
            h.binding.rootLayout.setOnClickListener(ClickDispatcher(this, data, 18, h))
            ImageLoader.loadWithPlaceholder(h.binding.ivImage, data.image)
        }
    }

    class SeriesViewHolder(
        @JvmField val binding: SeriesItemBinding3
    ) : RecyclerView.ViewHolder(binding.root)
}
