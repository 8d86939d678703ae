/*
 * Drives a RecyclerView of mixed items shown for a series: horizontal rows of series, a block that
 * shows either a premium offer or share buttons with a rating bar, a subscription renewal card, a
 * refer-and-earn banner and a WhatsApp group banner. getItemViewType maps each item's class and
 * marker value to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it. Each setter checks the binding's class before touching views, so a
 * mismatched holder is left as it is. Clicks go out through Listener. The series, premiumPlan and
 * videoDataCta fields are read while binding, and updateForm, updateFollownUfollow and
 * removeFeedbackForm change state or the list and then notify the affected row.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoCta
import com.elsator.android.databinding.ItemFeedbackSeriesLayoutBinding
import com.elsator.android.databinding.ItemFeedbackSeriesShareLayoutBinding
import com.elsator.android.databinding.ItemHomeReferNEarnBinding
import com.elsator.android.databinding.ItemSubscriptionRenewalV2Binding
import com.elsator.android.databinding.ItemWhatsappJoinBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil

class SeriesFeedbackAdapter(
    val context: Context,
    var series: Series,
    var premiumPlan: PremiumItemPlan? = null,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"
    /**
     * Position of the row built from the Int marker 10, saved on each full bind of that row so
     * updateForm can refresh it. It stays 0 until that row is bound.
     */
    var shareIndex = 0

    /**
     * Optional call-to-action shown under each series row. It is read at bind time, and again when
     * the CTA is clicked.
     */
    var videoDataCta: VideoCta? = null

    /**
     * Only the two share-block containers are reset to hidden; the next full bind of marker 10
     * makes one of them visible again.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemFeedbackSeriesShareLayoutBinding) {
            holder.binding.premiumCont?.visibility = View.GONE
            holder.binding.giveFeedbackCont?.visibility = View.GONE
        }
    }

    /**
     * Partial bind: when payloads are present, only the follow button label is refreshed, from
     * series.creator.isFollowed, and nothing else is rebound. This is the path used by
     * updateFollownUfollow, which sends the HomeDataItem as its payload.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (p in payloads) {
                if (p is HomeDataItem && p.showFollow == true) {
                    if (holder.binding is ItemFeedbackSeriesLayoutBinding) {
                        series?.let {
                            if (it.creator?.isFollowed == true) {
                                holder.binding.followBtn?.setText(context.getString(R.string.following))
                            } else {
                                holder.binding.followBtn?.setText(context.getString(R.string.follow))
                            }
                        }
                    }
                }
            }
        } else {
            // With no payloads, the call goes to the base class's own payload-aware bind.
            super.onBindViewHolder(holder, i, payloads)
        }
    }

    /**
     * Full bind: dispatches on the item's runtime class and marker value to the matching setter,
     * mirroring the choice made in getItemViewType.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is HomeDataItem) {
            // The match ignores case here, while getItemViewType compares case-sensitively.
            if (item.type != null && item.type.equals(
                    "refer_and_earn",
                    ignoreCase = true
                )
            ) {
                // refer and earn
                setReferAndEarn(holder, item)
            } else {
                setSeriesVideos(holder, item)
            }
        } else if (item is Renewal) {
            // renew subscription
            val model = item
            val type = model.type
            // Any other renewal type is left unbound by this method.
            if (type != null && type.equals("subscription_renewal")) {
                setSubscriptionRenewal(holder, model)
            }
        } else if (item is JoinWhatsappGroup) {
            setWhatsappJoinBanner(holder, item)
        } else if (item is Int && item == 10) {
            shareIndex = position
            if (premiumPlan != null) {
                if (holder.binding is ItemFeedbackSeriesShareLayoutBinding) {
                    holder.binding.premiumCont.visibility = View.VISIBLE
                    holder.binding.giveFeedbackCont.visibility = View.GONE
                    val discount = premiumPlan?.discountPercentage

                    // A struck-through original price and a percent label appear only when the
                    // discount is above zero. For example, a discountPercentage of 20 shows "20%"
                    // next to the crossed-out originalPrice.
                    if (premiumPlan != null && discount != null && discount > 0) {
                        holder.binding.tvOrigAmount.text =
                            context.getString(R.string.amount1, premiumPlan?.originalPrice?.toString())
                        holder.binding.tvOrigAmount.paintFlags =
                            holder.binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        holder.binding.tvPercent.text =
                            "${premiumPlan?.discountPercentage?.toString()}%"
                    } else {
                        // With a zero, negative or missing discount, both labels are hidden, and
                        // only the discounted price and coupon code remain.
                        holder.binding.tvOrigAmount.visibility = View.GONE
                        holder.binding.tvPercent.visibility = View.GONE
                    }
                    holder.binding.tvDiscAmount.text =
                        context.getString(R.string.amount1, premiumPlan?.discountedPrice?.toString())

                    holder.binding.tvUseCode.text =
                        "Use Code : ${premiumPlan?.appliedCouponCode}"

                    holder.binding.learnBtn.setOnClickListener {
                        this.listener.onPremiumBtnClicked()
                    }
                }
            } else {
                if (holder.binding is ItemFeedbackSeriesShareLayoutBinding) {

                    holder.binding.premiumCont.visibility = View.GONE
                    holder.binding.giveFeedbackCont.visibility = View.VISIBLE

                    // hide whatsapp
                    if (!CommonUtil.isAppInstalled(context, "com.whatsapp")) {
                        holder.binding.tvWhatsapp.visibility = View.GONE
                    }
                    // hide facebook
                    if (!CommonUtil.isAppInstalled(context, "com.facebook.katana")) {
                        holder.binding.tvFacebook.visibility = View.GONE
                    }
                    // hide insta
                    if (!CommonUtil.isAppInstalled(
                            context,
                            "com.instagram.android"
                        )
                    ) {
                        holder.binding.tvInstagram.visibility = View.GONE
                    }
                    // hide sms
                    if (!CommonUtil.isAppInstalled(context, "com.google.android.apps.messaging")) {
                        holder.binding.tvSms.visibility = View.GONE
                    }

                    // Each share button passes its target's package name to onShareClicked.
                    holder.binding.tvWhatsapp.setOnClickListener {
                        listener.onShareClicked("com.whatsapp")
                    }
                    holder.binding.tvFacebook.setOnClickListener {
                        listener.onShareClicked("com.facebook.katana")
                    }
                    holder.binding.tvInstagram.setOnClickListener {
                        listener.onShareClicked("com.instagram.android")
                    }
                    holder.binding.tvCopyLink.setOnClickListener {
                        listener.onShareClicked("")
                    }
                    holder.binding.tvSms.setOnClickListener {
                        listener.onShareClicked("com.google.android.apps.messaging")
                    }

                    // Only an explicit false shows the rating bar. A null flag takes the else
                    // branch and shows the submitted text instead.
                    if (series.isFeedbackSubmitted == false) {
                        // The rating is truncated to an Int before it is sent. For example, 3.5
                        // stars reports 3.
                        holder.binding.rtBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                            listener.onFeedbackClicked(rating.toInt())
                        }
                        holder.binding.tvFeedbackSubmited.visibility = View.GONE
                        holder.binding.rtBar.visibility = View.VISIBLE
                        holder.binding.tvFeedbackTitle.visibility = View.VISIBLE
                        holder.binding.tvCongrats.visibility = View.VISIBLE

                    } else {
                        holder.binding.tvFeedbackSubmited.visibility = View.VISIBLE
                        holder.binding.rtBar.visibility = View.GONE
                        holder.binding.tvFeedbackTitle.visibility = View.GONE
                        holder.binding.tvCongrats.visibility = View.GONE
                    }
                }
            }
        }

        // The base class bind runs for every item after the type-specific work above.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Null title and subtitle become empty text, while cta and offerText are set as they come.
     */
    fun setSubscriptionRenewal(holder: BaseViewHolder, item: Renewal) {
        if (holder.binding is ItemSubscriptionRenewalV2Binding) {
            holder.binding.tvTitle.text = item.title ?: ""
            holder.binding.tvSubTitle.text = item.subTitle ?: ""
            holder.binding.renewBtn.text = item.cta
            holder.binding.tvSaleTitle.text = item.offerText
            // The price is the currency sign followed by discountedPrice, for example "₹199". The
            // percentage is written to followBtn as text such as "30% OFF".
            val priceWithDiscount = "\u20b9" + item.discountedPrice
            holder.binding.tvAmount.text = priceWithDiscount
            val discountPercent = "${item.discountPercentage}% OFF"
            holder.binding.followBtn.text = discountPercent
            // The whole card and the renew button both fire the same renewal callback.
            holder.binding.parentMatCard.setOnClickListener {
                listener.onSubscriptionRenewalClicked()
            }
            holder.binding.renewBtn.setOnClickListener {
                listener.onSubscriptionRenewalClicked()
            }
        }
    }

    /**
     * Only a click handler and the banner image are bound. The item itself is handed back to the
     * listener on click.
     */
    fun setReferAndEarn(holder: BaseViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeReferNEarnBinding) {
            val binding = holder.binding
            binding.imageCard.setOnClickListener {
                listener.onReferNEarnClicked(item)
            }
            ImageManager.loadImage(binding.ivImage, item.image)
        }
    }

    /**
     * Mirrors setReferAndEarn for the WhatsApp group banner, forwarding the JoinWhatsappGroup item
     * on click.
     */
    fun setWhatsappJoinBanner(holder: BaseViewHolder, item: JoinWhatsappGroup) {
        if (holder.binding is ItemWhatsappJoinBinding) {
            val binding = holder.binding
            binding.imageCard.setOnClickListener {
                listener.onJoinWhatsappClicked(item)
            }
            ImageManager.loadImage(binding.ivImage, item.image)
        }
    }

    /**
     * Builds a new HomeSeriesAdapter on every bind of this row, so the nested list always reflects
     * the current item's categorySeries.
     */
    fun setSeriesVideos(holder: BaseViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemFeedbackSeriesLayoutBinding) {
            holder.binding.tvSeriesTitle.text = item.title

            val homeSeriesAdapter = HomeSeriesAdapter(
                context,
                item.type ?: "",
                object : HomeSeriesAdapter.Listener {
                    // Only Series values are forwarded, together with their index in the nested
                    // list and this row's adapter position, so the receiver knows both the card
                    // and the section.
                    override fun onItemClick(index: Int, value: Any) {
                        if (value is Series) {
                            listener.onSeriesClick(
                                value,
                                index, holder.absoluteAdapterPosition
                            )
                        }
                    }

                    // not implemented
                    override fun onPagination(page: Int, pageSize: Int) {
                    }

                    override fun onScrollBack(isBack: Boolean) {}
                })

            // The nested adapter receives the category list together with its size, or 0 when the
            // list is null.
            homeSeriesAdapter.addItems(
                item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size
                    ?: 0
            )

            val linearLayoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.rcvSeries.layoutManager = linearLayoutManager
            holder.binding.rcvSeries.adapter = homeSeriesAdapter
            // Tags the nested list with a section name, a screen name and this row's position;
            // setItemViewedEvents is then called on the same list.
            holder.binding.rcvSeries.setSourceSection("series-feedback")
            holder.binding.rcvSeries.setSourceScreen("video-play")
            holder.binding.rcvSeries.setSectionIndex(holder.absoluteAdapterPosition)
            holder.binding.rcvSeries.setItemViewedEvents()

            // CTA
            if(videoDataCta != null) {
                holder.binding.videoCta.visibility = View.VISIBLE
                holder.binding.tvVideoCtaTitle.text = videoDataCta?.cta
                if(videoDataCta?.icon != null) {
                    ImageManager.loadImage(holder.binding.ivVideoCtaIcon, videoDataCta?.icon)
                    holder.binding.ivVideoCtaIcon.visibility = View.VISIBLE
                } else
                    holder.binding.ivVideoCtaIcon.visibility = View.GONE
                holder.binding.videoCta.setOnClickListener {
                    // Clicks are ignored unless the CTA carries a link.
                    if (videoDataCta?.link != null)
                        listener.onVideoCtaClicked(videoDataCta!!)
                }
            }
            else
                holder.binding.videoCta?.visibility = View.GONE
        }
    }

    /**
     * View types 0, 10, 11, 14 and 18 get their own layouts. Every other type, including 1 and 7,
     * falls through to the series row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> {
                ItemProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            }

            10 -> {
                ItemFeedbackSeriesShareLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            }

            11 -> {
                ItemSubscriptionRenewalV2Binding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            }

            14 -> {
                // The two banner layouts inflate from the parent's context, while the other
                // layouts use the adapter's context.
                ItemHomeReferNEarnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            18 -> {
                ItemWhatsappJoinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            else -> {
                ItemFeedbackSeriesLayoutBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            }
        }

        return BaseViewHolder(binding)
    }

    /**
     * Int markers 0, 7 and 10 keep their own value as the view type, and any other Int maps to 1.
     * Renewal and HomeDataItem get 11 or 14 only on an exact, case-sensitive type match, otherwise
     * 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> {
                when (commonItems[position] as Int) {
                    0 -> 0
                    7 -> 7
                    10 -> 10
                    else -> 1
                }
            }

            is Renewal -> {
                if ((commonItems[position] as Renewal).type.equals("subscription_renewal"))
                    11
                else
                    1
            }

            is HomeDataItem -> {
                if ((commonItems[position] as HomeDataItem).type.equals("refer_and_earn"))
                    14
                else
                    1
            }

            is JoinWhatsappGroup -> {
                18
            }

            else -> {
                1
            }
        }
    }

    override fun onPagination(page: Int, pageSize: Int) {}

    override fun getItemCount(): Int {
        return commonItems.size
    }

    override fun onScrollBack(isBack: Boolean) {
    }

    /**
     * Removes only the first Int 7 marker and notifies its removal. The loop stops at once, so the
     * indices are never read after the list shrinks; with no such marker, nothing happens.
     */
    fun removeFeedbackForm() {
        for (i in 0..<commonItems.size) {
            if (commonItems[i] is Int && commonItems[i] as Int == 7) {
                commonItems.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    /**
     * Stores the flag on the shared series and fully rebinds the row at shareIndex, which switches
     * the share block between the rating bar and the submitted text.
     */
    fun updateForm(isFeedbackSubmitted: Boolean) {
        series.isFeedbackSubmitted = isFeedbackSubmitted
        notifyItemChanged(shareIndex)
    }

    /**
     * Copies the creator, and with it the follow state, into this adapter's series, then notifies
     * the first HomeDataItem with showFollow true. That item is sent as the payload, so only its
     * follow button label is redrawn.
     */
    fun updateFollownUfollow(series: Series) {
        for (i in 0..<commonItems.size) {
            val model = commonItems[i]
            if (model is HomeDataItem && model.showFollow == true) {
                this.series?.creator = series.creator
                notifyItemChanged(i, model)
                break
            }
        }
    }

    /**
     * Callbacks for every user action in this list. The host supplies them, and the adapter itself
     * does no navigation or network work.
     */
    interface Listener : BaseListener {
        fun onSeriesClick(series: Series?, pos: Int, sectionPosition: Int)
        fun onFeedbackClicked(rating: Int)
        fun onShareClicked(app: String)
        fun onPremiumBtnClicked()
        fun onSubscriptionRenewalClicked()
        fun onReferNEarnClicked(item: HomeDataItem)
        fun onJoinWhatsappClicked(item: JoinWhatsappGroup)
        fun onVideoCtaClicked(item: VideoCta)
    }
}
