/*
 * Shows onboarding channels in a RecyclerView, one per list entry, as cards with a title,
 * subtitle, up to three images and a tick, styled by whether the channel's id is in selectedIds.
 * onCreateViewHolder checks that the item layout has every required child view before binding it.
 * onBindViewHolder adds ids to selectedIds from each channel's isSelected flag, sets the card
 * style and passes clicks to a ClickDispatcher along with this adapter. onViewRecycled resets
 * text, stroke, tint and images so reused holders start blank. selectedIds is the state that
 * binding and clicks share, and selectedChannels reads it.
 */
package onboarding.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapters.ClickDispatcher
import app.onboarding.OnboardingV5Holder
import com.elsator.android.databinding.ItemViewOnboardingV5Binding

import analytics4.ImageLoader

import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Channel
import com.elsator.android.views.onboarding.OnboardingActivityV5

class ChannelAdapter(
    val activity: OnboardingActivityV5,
    val channels: List<Channel>,
    val columns: Int,
    val listener: OnboardingV5Holder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True only when the adapter is built with exactly one column.
     */
    val singleSelect: Boolean
    /**
     * Selected channel ids, stored as both key and value; a plain HashMap has no defined iteration
     * order, so selectedChannels may list ids in any order, but each id appears once.
     */
    val selectedIds: HashMap<Int?, Int>
    /**
     * Position of the last bound channel whose model had isSelected true; -1 until one is bound.
     */
    var selectedPosition: Int = -1

    init {
        this.singleSelect = columns == 1
        this.selectedIds = HashMap()
    }

    /**
     * Returns a new list of the selected ids on each read, so changing it leaves selectedIds
     * untouched.
     */
    val selectedChannels: ArrayList<Int?>
        get() = ArrayList(this.selectedIds.values)

    override fun getItemCount(): Int {
        return this.channels.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as ChannelViewHolder
        val channel = this.channels.get(position)
        val binding = myViewHolder.binding
        if (binding != null) {
            val tvTitle = binding.tvTitle
            val cardView = binding.cardView
            val ivTick = binding.ivTick
            tvTitle.setText(channel.title)
            binding.tvSubTitle.setText(channel.subTitle)
            // Binding only adds to the selection, never removes, so a channel flagged isSelected
            // is selected again on every bind; id!! throws if that channel has no id.
            if (channel.isSelected == true) {
                this.selectedPosition = position
                this.selectedIds.put(channel.id!!, channel.id!!)
            }
            // Loads at most the first three URLs into the three image views, in order, and ignores
            // any beyond the third. With two URLs, ivImage1 and ivImage2 are loaded and ivImage3
            // keeps what it showed before, which after recycling is the placeholder.
            val imageUrls = channel.imageUrls
            if (imageUrls != null) {
                if (imageUrls.size > 0) {
                    ImageLoader.loadWithPlaceholder(
                        binding.ivImage1,
                        imageUrls.get(0)
                    )
                }
                if (imageUrls.size > 1) {
                    ImageLoader.loadWithPlaceholder(
                        binding.ivImage2,
                        imageUrls.get(1)
                    )
                }
                if (imageUrls.size > 2) {
                    ImageLoader.loadWithPlaceholder(
                        binding.ivImage3,
                        imageUrls.get(2)
                    )
                }
            }
            // Both branches set the stroke width to 2. A selected card gets a visible stroke and
            // an untinted tick; an unselected one gets a transparent stroke and a fixed tint on
            // the tick.
            if (this.selectedIds.containsKey(channel.id)) {
                cardView.setStrokeColor(-1)
                cardView.setStrokeWidth(2)
                ivTick.setImageTintList(null)
            } else {
                cardView.setStrokeColor(Color.TRANSPARENT)
                cardView.setStrokeWidth(2)
                ivTick.setImageTintList(null)
                ivTick.setImageTintList(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#4E4E4E"
                        )
                    )
                )
            }

            // A new dispatcher is built on each bind so the click refers to this channel and this
            // holder.
            cardView.setOnClickListener(ClickDispatcher(this, channel, 26, myViewHolder))
        }
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false since the RecyclerView attaches item views itself; parent only
        // supplies layout params.
        val view = LayoutInflater.from(this.activity).inflate(
            R.layout.item_view_onboarding_v5,
            parent,
            false
        )
        // Id of the required child view that is checked last; reported if it is missing
        var missingId = R.id.cardView
        // Required children are checked one by one, and missingId is set just before each look-up,
        // so if one is absent the exception below names the first missing id.
        val cardView = ViewBindings.findChildViewById<MaterialCardView?>(view, R.id.cardView)
        if (cardView != null) {
            missingId = R.id.imgCard1
            if (ViewBindings.findChildViewById<MaterialCardView?>(view, R.id.imgCard1) != null) {
                missingId = R.id.imgCard2
                if (ViewBindings.findChildViewById<MaterialCardView?>(view, R.id.imgCard2) != null) {
                    missingId = R.id.imgCard3
                    if (ViewBindings.findChildViewById<MaterialCardView?>(view, R.id.imgCard3) != null) {
                        missingId = R.id.innerLayout
                        if (ViewBindings.findChildViewById<ConstraintLayout?>(
                                view,
                                R.id.innerLayout
                            ) != null
                        ) {
                            missingId = R.id.ivImage1
                            val ivImage1 = ViewBindings.findChildViewById<AppCompatImageView?>(
                                view,
                                R.id.ivImage1
                            )
                            if (ivImage1 != null) {
                                missingId = R.id.ivImage2
                                val ivImage2 =
                                    ViewBindings.findChildViewById<AppCompatImageView?>(
                                        view,
                                        R.id.ivImage2
                                    )
                                if (ivImage2 != null) {
                                    missingId = R.id.ivImage3
                                    val ivImage3 =
                                        ViewBindings.findChildViewById<AppCompatImageView?>(
                                            view,
                                            R.id.ivImage3
                                        )
                                    if (ivImage3 != null) {
                                        missingId = R.id.ivTick
                                        val ivTick =
                                            ViewBindings.findChildViewById<AppCompatImageView?>(
                                                view,
                                                R.id.ivTick
                                            )
                                        if (ivTick != null) {
                                            missingId = R.id.tvSubTitle
                                            val tvSubTitle =
                                                ViewBindings.findChildViewById<AppCompatTextView?>(
                                                    view,
                                                    R.id.tvSubTitle
                                                )
                                            if (tvSubTitle != null) {
                                                missingId = R.id.tvTitle
                                                val tvTitle =
                                                    ViewBindings.findChildViewById<AppCompatTextView?>(
                                                        view,
                                                        R.id.tvTitle
                                                    )
                                                if (tvTitle != null) {
                                                    // The views found above serve only as a check; the
                                                    // binding itself comes from the generated bind call
                                                    // on the whole item view.
                                                    val binding =
                                                        ItemViewOnboardingV5Binding.bind(view)
                                                    return ChannelViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message carries that id's resource
        // name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(missingId)
            )
        )
    }

    /**
     * Restores every bound property to its unselected default (empty texts, transparent stroke of
     * width 2, tinted tick, placeholder images) so a recycled holder shows nothing from its
     * previous channel.
     */
    public override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val myViewHolder = holder as ChannelViewHolder
        super.onViewRecycled(holder)
        val binding: ItemViewOnboardingV5Binding? = myViewHolder.binding
        if (binding != null) {
            val tvTitle = binding.tvTitle
            val cardView = binding.cardView
            tvTitle.setText("")
            binding.tvSubTitle.setText("")
            cardView.setStrokeColor(Color.TRANSPARENT)
            cardView.setStrokeWidth(2)
            val ivTick = binding.ivTick
            ivTick.setImageTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#4E4E4E"
                    )
                )
            )
            binding.ivImage1.setImageResource(R.drawable.ic_place_holder_channel)
            binding.ivImage2.setImageResource(R.drawable.ic_place_holder_channel)
            binding.ivImage3.setImageResource(R.drawable.ic_place_holder_channel)
        }
    }

    class ChannelViewHolder(val binding: ItemViewOnboardingV5Binding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
