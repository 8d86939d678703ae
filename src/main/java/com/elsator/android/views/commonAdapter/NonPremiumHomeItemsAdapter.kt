/*
 * Drives a vertically stacked paywall screen: each row in commonItems is either a NonPremiumItem,
 * whose first non-null section field picks the row's layout, or the Int marker ITEM_TYPE_MESSAGE,
 * which renders the contact-us footer. getItemViewType, onCreateViewHolder and onBindViewHolder
 * test the same fields in the same order, so a holder's ViewBinding always matches the setX method
 * that fills it. The plans row is the coupon hub: binding it records couponSectionIndex, and the
 * plan click, highlightCoupon and updatePremiumItemPlan all refresh that position.
 * appliedCouponItem is shared state that decides whether the coupon area shows success, failure or
 * code entry. Per-holder timers, runnables and page callbacks are dropped in onViewRecycled or
 * replaced on rebind.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.views.premiumFragment.UserBannerListener
import com.elsator.android.views.referNEarn.PremiumQnAListener
import kotlin.jvm.internal.Ref
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.ScrollingBannerData
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemContactUsBinding
import com.elsator.android.databinding.ItemLearningMinutesBinding
import com.elsator.android.databinding.ItemPlanBenefitsLayoutV2Binding
import com.elsator.android.databinding.ItemPostPrePremiumCategoriesBinding
import com.elsator.android.databinding.ItemPreExpiryContBannerBinding
import com.elsator.android.databinding.ItemPremiumBannerBinding
import com.elsator.android.databinding.ItemPremiumBenefitsLayoutV2Binding
import com.elsator.android.databinding.ItemPremiumBenefitsLayoutV3Binding
import com.elsator.android.databinding.ItemPremiumCreators2LayoutBinding
import com.elsator.android.databinding.ItemPremiumSeriesV4LayoutBinding
import com.elsator.android.databinding.ItemPremiumTopCreatorsLayoutBinding
import com.elsator.android.databinding.ItemPremiumTopQuestionsLayoutBinding
import com.elsator.android.databinding.ItemTimerBinding
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.animation.ViewAnimator
import java.util.ArrayList
import java.util.Calendar

class NonPremiumHomeItemsAdapter(
    val context: Context,
    val listener: Listener,
    val screenType: String? = null
) : RecyclerView.Adapter<NonPremiumHomeItemsAdapter.ViewHolder>() {

    /**
     * Mixed list of NonPremiumItem rows and Int markers; any entry that is not a NonPremiumItem is
     * laid out as the contact-us footer.
     */
    val commonItems: ArrayList<Any> = ArrayList<Any>()
    var WORKSHOP_POSITION: Int = 0
    /**
     * Adapter position of the plans row; starts at 1 and is overwritten with the real position
     * each time a row with plans is bound. highlightCoupon, the plan click handler and
     * updatePremiumItemPlan all notify this index.
     */
    var couponSectionIndex: Int = 1
    /**
     * The plan currently picked in the plans row; its coupon fields choose the coupon UI state and
     * its coupons feed the coupon chips list. Set on plan click, cleared by clearData.
     */
    var appliedCouponItem: PremiumItemPlan? = null
    /**
     * Reset to null whenever either remove-coupon icon is tapped.
     */
    var errorCouponCode: String? = null
    var hasMore: Boolean = false
    /**
     * Compared case-insensitively with "active_subscriber" and "expired_subscriber" to pick titles
     * and labels, and handed on to the plans adapter.
     */
    var userCohort: String? = null
    var imageLoadEventFired: Boolean = false

    companion object {
        const val ITEM_TYPE_BENEFITS = 1
        const val ITEM_TYPE_SERIES = 2
        const val ITEM_TYPE_CREATORS = 3
        const val ITEM_TYPE_USERS = 4
        const val ITEM_TYPE_FAQS = 5
        const val ITEM_TYPE_MESSAGE = 6
        const val ITEM_TYPE_BANNER = 7
        const val ITEM_TYPE_COUNTDOWN_TIMER = 8
        const val ITEM_TYPE_PRE_POST_BANNER = 9
        const val ITEM_TYPE_PRE_POST_LEARNING = 10
        const val ITEM_TYPE_PRE_POST_BENEFITS = 11
        const val ITEM_TYPE_PRE_POST_UNLIMITED_CATEGORIES = 12
        const val ITEM_TYPE_PRE_POST_BENEFITS_V3 = 13
        const val SCROLL_BACK_POSITION = 0

        @JvmStatic
        private fun advanceBannerPage(viewBinding: ItemPremiumBannerBinding) {
            // Moves the top banner pager one page forward with a smooth scroll; the wrap-around
            // effect comes from the padded list built in setViewPager.
            viewBinding.topImgCont.bannerViewPager.setCurrentItem(viewBinding.topImgCont.bannerViewPager.currentItem + 1, true)
        }
    }

    /**
     * Holds whatever binding onCreateViewHolder inflated for the row type, plus per-row resources
     * that must be stopped when the row is recycled or rebound.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Bound to the main looper so posted banner runnables touch views on the UI thread;
         * onViewRecycled removes the pending runnable from this handler.
         */
        var handler: Handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null
        /**
         * Set by setCouponTimer and cancelled by clearTimer in onViewRecycled, so a recycled row
         * stops ticking into a binding that now shows other data.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Kept so setPostPreExpiryBanner can unregister the previous callback before registering a
         * new one on the same pager.
         */
        var pageCallback: ViewPager2.OnPageChangeCallback? = null

        /**
         * Cancels the running countdown, if any, and drops the reference; calling it with no timer
         * is a no-op.
         */
        fun clearTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Callbacks to the hosting screen; the adapter only reports user actions and coupon text, and
     * leaves the actual coupon and plan handling to the implementer.
     */
    interface Listener {
        fun onItemClick(item: Any?, position: Int, sectionIndex: Int)
        fun onPlanChanged(itemPlan: PremiumItemPlan)
        fun showScrollBack(show: Boolean)
        fun onWhatsappFeedback(description: String?)
        fun onEmailFeedback(description: String?)
        fun onCouponCodeSubmit(coupon: Any?)
        fun onCouponCodeRemoved()
        fun slideCouponEditTextUp(position: Int)
        fun onBannerWhatsappChatOfferClicked()
        fun onBannerSpecialOfferClicked()
        fun onBannerOneYearPlanClicked()
        fun onBannerUnlimitedContentClicked()
        fun onBannerMoreSeriesClicked()
        fun onTimerClicked(timer: CouponTimer)
    }

    /**
     * Appends the given rows followed by one ITEM_TYPE_MESSAGE marker, so each call places its own
     * footer after its new rows.
     */
    fun addData(nonPremiumItems: ArrayList<NonPremiumItem>) {
        val prevSize: Int = itemCount
        commonItems.addAll(nonPremiumItems)
        commonItems.add(ITEM_TYPE_MESSAGE)

        if (prevSize > itemCount) {
            hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(prevSize)
        } else {
            if (prevSize == itemCount) {
                notifyItemRangeInserted(prevSize - 1, itemCount)
            } else {
                // Example: 0 rows before, 3 items added, so itemCount is 4 and positions 0 to 3
                // are announced as inserted.
                notifyItemRangeInserted(prevSize, itemCount - prevSize)
            }
        }
    }

    /**
     * Resets rows and the selected plan together and redraws everything; couponSectionIndex keeps
     * its old value until a plans row is bound again.
     */
    fun clearData() {
        appliedCouponItem = null
        commonItems.clear()
        hasMore = false
        notifyDataSetChanged()
    }


    /**
     * Failed state: only the rejected code and the remove icon are visible; the entry box and
     * suggested coupon chips are hidden.
     */
    fun couponFailedState(couponBinding: ItemPlanBenefitsLayoutV2Binding) {
        couponBinding.couponLayout.enterCouponCodeCont.visibility = View.GONE
        couponBinding.couponLayout.couponSuccessAppliedState.visibility = View.GONE
        couponBinding.couponLayout.couponFailedAppliedState.visibility = View.VISIBLE
        couponBinding.couponLayout.ivRemoveCouponCode.visibility = View.VISIBLE
        couponBinding.couponLayout.tvDeniedCoupon.text = appliedCouponItem?.appliedCouponCode
        couponBinding.couponLayout.itemsCouponRcv.visibility = View.GONE
    }

    fun couponSuccessState(couponBinding: ItemPlanBenefitsLayoutV2Binding) {
        //coupon correct state
        couponBinding.couponLayout.enterCouponCodeCont.visibility = View.GONE
        couponBinding.couponLayout.couponSuccessAppliedState.visibility = View.VISIBLE
        couponBinding.couponLayout.couponFailedAppliedState.visibility = View.GONE
        couponBinding.couponLayout.ivRemoveCouponCode.visibility = View.VISIBLE
        couponBinding.couponLayout.tvAppliedCoupon.text = appliedCouponItem?.appliedCouponCode
        couponBinding.couponLayout.itemsCouponRcv.visibility = View.GONE
        // Saved amount is originalPrice minus discountedPrice of the selected plan, e.g. 499 and
        // 399 give "100" in the template; discountedPrice is force-unwrapped, so it must be set
        // whenever a valid coupon is shown.
        couponBinding.couponLayout.tvAmountSaved.text = context.getString(R.string._save_percent1, "${appliedCouponItem?.originalPrice?.minus(appliedCouponItem?.discountedPrice!!)}")
    }

    /**
     * Entry state: clears the field, shows the input and the chip list, and wires focus and IME
     * listeners again because the holder may have been bound to earlier values.
     */
    fun enterCounponState(viewHolder: ViewHolder, couponBinding: ItemPlanBenefitsLayoutV2Binding) {
        //Enter coupon code
        couponBinding.couponLayout.etCouponCode.setText("")
        couponBinding.couponLayout.enterCouponCodeCont.visibility = View.VISIBLE
        couponBinding.couponLayout.couponSuccessAppliedState.visibility = View.GONE
        couponBinding.couponLayout.couponFailedAppliedState.visibility = View.GONE
        couponBinding.couponLayout.ivRemoveCouponCode.visibility = View.GONE
        couponBinding.couponLayout.tvAppliedCoupon.text = "${couponBinding.couponLayout.etCouponCode.text}"
        couponBinding.couponLayout.itemsCouponRcv.visibility = View.VISIBLE

        couponBinding.couponLayout.etCouponCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Passes the row's current adapter position, read at focus time, so the host can
                // scroll the field above the keyboard.
                listener.slideCouponEditTextUp(viewHolder.absoluteAdapterPosition)
            }
        }

        couponBinding.couponLayout.etCouponCode.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val couponString: String = "${couponBinding.couponLayout.etCouponCode.text}"
                listener.onCouponCodeSubmit(couponString)
            }
            // Returning false lets the platform keep its default handling of the action, such as
            // closing the keyboard.
            return@setOnEditorActionListener false
        }

        //coupons list
        setCouponsAdapter(couponBinding)
    }


    /**
     * Returns null for positions at or past the end; a negative position still reaches the list
     * and throws.
     */
    fun getItemAtPos(pos: Int): Any? {
        return if (pos < itemCount) commonItems[pos] else null
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * The order of these checks decides the type when an item has several sections, e.g. an item
     * with both banner and plans becomes ITEM_TYPE_BANNER. onBindViewHolder uses the same order so
     * setters receive the binding they expect.
     */
    override fun getItemViewType(position: Int): Int {
        if (commonItems[position] is NonPremiumItem) {
            val item: NonPremiumItem = commonItems[position] as NonPremiumItem
            when {
                item?.banner != null -> {
                    return ITEM_TYPE_BANNER
                }

                item?.plans != null -> {
                    return ITEM_TYPE_BENEFITS
                }

                item?.seriesItem  != null -> {
                    return ITEM_TYPE_SERIES
                }

                item?.creatorItem != null -> {
                    return ITEM_TYPE_CREATORS
                }

                item?.userItem != null -> {
                    return ITEM_TYPE_USERS
                }

                item?.faq != null || item?.faq != null -> {
                    return ITEM_TYPE_FAQS
                }

                item?.postPreBanner != null -> {
                    return ITEM_TYPE_PRE_POST_BANNER
                }

                item?.postPreLearning != null -> {
                    return ITEM_TYPE_PRE_POST_LEARNING
                }

                // Checked before the plain benefits case so locked-series benefits get the V3
                // layout; both layouts are filled by setPostPreBenefits.
                item?.benefits?.isLockedSeries == true -> {
                    return ITEM_TYPE_PRE_POST_BENEFITS_V3
                }

                item?.benefits != null -> {
                    return ITEM_TYPE_PRE_POST_BENEFITS
                }

                item?.categoriesPopup != null -> {
                    return ITEM_TYPE_PRE_POST_UNLIMITED_CATEGORIES
                }

                item?.couponTimer != null -> {
                    return ITEM_TYPE_COUNTDOWN_TIMER
                }
            }

        }
        // Reached for the Int markers added by addData and for items with no recognised section.
        return ITEM_TYPE_MESSAGE
        //no more items message
    }

    fun highlightCoupon() {
        // Sends a payload so only the partial bind runs, which pulses the coupon box without
        // rebuilding the plans row.
        notifyItemChanged(couponSectionIndex, "highlight_coupon")
    }

    /**
     * Each row type maps to one generated binding; any unmatched type, including
     * ITEM_TYPE_MESSAGE, gets the contact-us layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding: ViewBinding = when(viewType) {
            ITEM_TYPE_BANNER -> {
                ItemPremiumBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_BENEFITS -> {
                ItemPlanBenefitsLayoutV2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_CREATORS -> {
                ItemPremiumTopCreatorsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_SERIES -> {
                ItemPremiumSeriesV4LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_USERS -> {
                ItemPremiumCreators2LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_FAQS -> {
                ItemPremiumTopQuestionsLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_PRE_POST_BANNER -> {
                ItemPreExpiryContBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_PRE_POST_LEARNING -> {
                ItemLearningMinutesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_PRE_POST_BENEFITS -> {
                ItemPremiumBenefitsLayoutV2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_PRE_POST_BENEFITS_V3 -> {
                ItemPremiumBenefitsLayoutV3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_COUNTDOWN_TIMER -> {
                ItemTimerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            ITEM_TYPE_PRE_POST_UNLIMITED_CATEGORIES -> {
                ItemPostPrePremiumCategoriesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            else -> {
                ItemContactUsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }
        return ViewHolder(viewBinding)
    }

    /**
     * Fills the top banner row; the binding type check makes the call a no-op if the holder was
     * created for another row type.
     */
    fun setBanner(viewHolder: ViewHolder, plan: NonPremiumItem) {
        if (viewHolder.binding is ItemPremiumBannerBinding) {
            val binding: ItemPremiumBannerBinding = viewHolder.binding

            // The renewal screen swaps in the v2 artwork for two buttons; other screen types keep
            // the layout's defaults.
            if (screenType == "renewal") {
                binding.topImgCont.ivMoreSeries.setImageResource(R.drawable.more_series_v2)
                binding.topImgCont.ivUnlimitedContent.setImageResource(R.drawable.unlimited_content_v2)
            }

            // Clickable banners show the custom buttons and hide the video background; any other
            // value, including null, shows the reverse.
            if (plan.isBannerClickable == true) {
                binding.topImgCont.ivVideoBg?.visibility = View.GONE
                binding.topImgCont.customButtonsCont?.visibility = View.VISIBLE
            } else {
                binding.topImgCont.ivVideoBg?.visibility = View.VISIBLE
                binding.topImgCont.customButtonsCont?.visibility = View.GONE
            }

            if (plan.isWhatsappChatOffer == true) {
                binding.topImgCont.ivWhatsappChatOffer.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the special-offer slot's space while the chat
                // offer is shown in its place.
                binding.topImgCont.ivSpecialOffer.visibility = View.INVISIBLE
            } else {
                binding.topImgCont.ivWhatsappChatOffer.visibility = View.GONE
                binding.topImgCont.ivSpecialOffer.visibility = View.VISIBLE
            }

             // Category images are loaded only when present, so a rebound holder keeps whatever
             // image it showed before if the new item has none.
             if (plan.leftCategoryImage != null) {
                 ImageManager.loadImage(binding.topImgCont.ivTechnology, plan.leftCategoryImage)
             }

            if (plan.rightCategoryImage != null) {
                ImageManager.loadImage(binding.topImgCont.ivFinance, plan.rightCategoryImage)
            }

            binding.topImgCont.ivMoreSeries.setOnClickListener {
                listener.onBannerMoreSeriesClicked()
            }

            binding.topImgCont.ivOneYearPlan.setOnClickListener {
                listener.onBannerOneYearPlanClicked()
            }

            binding.topImgCont.ivUnlimitedContent.setOnClickListener {
                listener.onBannerUnlimitedContentClicked()
            }

            binding.topImgCont.ivSpecialOffer.setOnClickListener {
                listener.onBannerSpecialOfferClicked()
            }

            binding.topImgCont.ivWhatsappChatOffer.setOnClickListener {
                listener.onBannerWhatsappChatOfferClicked()
            }
        }
    }

    /**
     * Fills the footer row; both actions pass the typed message, or null when the input has no
     * text, to the listener.
     */
    fun setContactUs(viewHolder: ViewHolder) {
        if (viewHolder.binding is ItemContactUsBinding) {
            val binding: ItemContactUsBinding = viewHolder.binding
            // On the locked-series screen the top container is hidden; on other screens it keeps
            // its layout visibility.
            if (screenType == "locked_series") {
                binding.topCont.visibility = View.GONE
            }
            binding.sendMessage.setOnClickListener {
                val name: CharSequence? = binding.input.text
                listener.onWhatsappFeedback(name?.toString())
            }

            // The support address comes from remote config key premium_support_mail and is
            // inserted into an HTML string resource, then rendered with legacy HTML parsing.
            binding.tvEmailUs.text = HtmlCompat.fromHtml(String.format(context.getString(R.string.or_just_email_us_at), FirebaseRemoteConfigManager.getString("premium_support_mail")), HtmlCompat.FROM_HTML_MODE_LEGACY)

            binding.tvEmailUs.setOnClickListener {
                val name: CharSequence? = binding.input.text
                listener.onEmailFeedback(name?.toString())
            }
        }
    }

    /**
     * Starts a countdown in the plans row toward the coupon timer's end time and stores it on the
     * holder so recycling can cancel it.
     */
    fun setCouponTimer(viewHolder: ViewHolder, couponItem: NonPremiumItem) {
        if (viewHolder.binding is ItemPlanBenefitsLayoutV2Binding) {
            val binding: ItemPlanBenefitsLayoutV2Binding = viewHolder.binding
            val couponTimer: CouponTimer? = couponItem.couponTimer
            val finalTimeCal = TimeUtils.string2Calendar(couponTimer?.countdownTimer)
            val currTimeCal = Calendar.getInstance()
            // Remaining milliseconds until the parsed end time, e.g. end 10:00:00 and now 09:58:00
            // give 120000; a past end time gives a negative value.
            val countDownTime = finalTimeCal.timeInMillis - currTimeCal.timeInMillis
            val timerText = couponItem?.couponTimer?.title?.split(" ")
            binding.timerCont.visibility = View.VISIBLE
            binding.tvTimerTitle.text = couponTimer?.timerTitle
            viewHolder.countDownTimer = CouponCountDownTimer(
                countDownTime,
                binding,
                viewHolder,
                this
            )
                .start()
        }
    }


    /**
     * Shows the selected plan's coupons as horizontal chips; tapping a chip submits the Coupon
     * object, while typed codes are submitted as a String through the same listener method.
     */
    fun setCouponsAdapter(binding: ItemPlanBenefitsLayoutV2Binding) {
        //coupons list
        val coupons = appliedCouponItem?.coupons
        Log.d("coupons Size", "${coupons?.size ?: 0} ---")
        // Null and empty lists both fall to the else branch and hide the chip list.
        if (coupons?.isNullOrEmpty() == false) {
            val couponsAdapter = CouponCodeAdapter(context, coupons)
            binding.couponLayout.itemsCouponRcv.adapter = couponsAdapter
            binding.couponLayout.itemsCouponRcv.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            couponsAdapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                override fun onItemClick(coupon: Coupon, position: Int) {
                    listener.onCouponCodeSubmit(coupon)
                }
            })
        } else {
            binding.couponLayout.itemsCouponRcv.visibility = View.GONE
        }
    }

    /**
     * Fills the FAQ row with a fresh question adapter on every bind.
     */
    fun setFaq(viewHolder: ViewHolder, item: NonPremiumItem) {
        if (viewHolder.binding is ItemPremiumTopQuestionsLayoutBinding) {
            val binding: ItemPremiumTopQuestionsLayoutBinding =
                viewHolder.binding
            binding.tvFaqsTitle.text = item.faq?.title
            val faqQnAsAdapter: PremiumQnaAdapter =
                PremiumQnaAdapter(context, PremiumQnAListener())
            // faqList is cast to ArrayList, so it must be a non-null ArrayList here; the expected
            // count is the list's own size.
            faqQnAsAdapter.addItems(
                item.faq?.faqList as ArrayList<PremiumQnA>,
                false,
                item.faq?.faqList?.size ?: 0
            )
            binding.rcvQuestions.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rcvQuestions.setSourceScreen("premium_screen")
            // Records this row's position so the child list's item-viewed events are tagged with
            // the section.
            binding.rcvQuestions.sectionIndex = viewHolder.absoluteAdapterPosition
            binding.rcvQuestions.adapter = faqQnAsAdapter
            binding.rcvQuestions.setItemViewedEvents()
        }
    }

    /**
     * Builds the plans row: the title block by cohort and screen type, a grid with one column per
     * plan, plan selection, and the coupon area whose state follows appliedCouponItem.
     */
    fun setPlanBenefits(viewHolder: ViewHolder, plan: NonPremiumItem) {
        if (viewHolder.binding is ItemPlanBenefitsLayoutV2Binding) {
            val binding: ItemPlanBenefitsLayoutV2Binding = viewHolder.binding

            binding.let {
                val isActiveSubscriber = userCohort?.equals("active_subscriber", true) == true
                val isExpiredSubscriber = userCohort?.equals("expired_subscriber", true) == true
                // Active or expired subscribers see the title block only on the locked-series
                // screen and only when benefitsTitle has text; every other case hides title and
                // separator.
                if (isActiveSubscriber || isExpiredSubscriber) {
                    if (screenType != null && screenType.equals("locked_series", true)) {
                        if (!plan.benefitsTitle.isNullOrBlank()) {
                            binding.tvAllSeries.text = plan.benefitsTitle ?: ""
                            binding.tvAllSeries.visibility = View.VISIBLE
                            binding.tvSeriesTitlePart2.visibility = View.GONE
                            binding.titleCont.visibility = View.VISIBLE
                            binding.seperator.visibility = View.VISIBLE
                        } else {
                            binding.titleCont.visibility = View.GONE
                            binding.seperator.visibility = View.GONE
                        }
                    } else {
                        binding.titleCont.visibility = View.GONE
                        binding.seperator.visibility = View.GONE
                    }
                } else {
                    // For users outside those cohorts only the title text is set; titleCont and
                    // seperator keep their layout visibility.
                    if (!plan.benefitsTitle.isNullOrBlank()) {
                        binding.tvAllSeries.text = plan.benefitsTitle ?: ""
                        binding.tvAllSeries.visibility = View.VISIBLE
                        binding.tvSeriesTitlePart2.visibility = View.GONE
                    }
                }
            }

            // Bind adds one spacing decoration each time, so the previous one is removed first to
            // stop the gaps growing on every rebind.
            if(binding.rcvPlans.itemDecorationCount > 0) {
                binding.rcvPlans.removeItemDecorationAt(0)
            }
            // Gives a span count equal to the number of plans, e.g. 3 plans give 3 columns, so all
            // plans sit in one row.
            val spanCount: Int? = if(plan.plans?.size == 1) 1 else plan.plans?.size
            // plans is force-unwrapped and cast to MutableList; this branch is only reached when
            // plans is non-null, and the plan adapter receives that list itself.
            val plansAdapter = PremiumPlanItemV1Adapter(context, plan.plans!! as MutableList<PremiumItemPlan>)
            plansAdapter.userCohort = userCohort

            binding.rcvPlans.adapter = plansAdapter
            binding.rcvPlans.visibility = View.VISIBLE
            binding.rcvPlans.layoutManager =
                WrapContentGridLayoutManager(context, spanCount!!)
            binding.rcvPlans.addItemDecoration(
                GridSpacingItemDecorationV2(
                    spanCount,
                    context.resources.getDimensionPixelSize(R.dimen._8sdp),
                    false
                )
            )

            plansAdapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
                override fun onItemClick(plan1: PremiumItemPlan, position: Int) {
                    // The tapped plan becomes the coupon context; then exactly the plan with the
                    // same id is marked selected in this row's list.
                    appliedCouponItem = plan1
                    for (i in 0 until plan.plans!!.size) {
                        val planItem = plan.plans!![i]
                        planItem?.isSelected = false
                        if (planItem?.id == plan1.id && planItem != null) {
                            planItem.isSelected = true
                        }
                    }
                    // Rebinding the plans row redraws plan selection and recomputes the coupon
                    // state from the newly selected plan before the host is told.
                    notifyItemChanged(couponSectionIndex)
                    listener.onPlanChanged(appliedCouponItem!!)
                }
            })

            binding.tvAllSeries.setTextColor(Color.parseColor("#ffffff"))
            binding.couponLayout.ivApplied.setImageResource(R.drawable.ic_coupon_applied_color)
            binding.couponLayout.tvAppliedCoupon.setTextColor(Color.parseColor("#ffffff"))
            binding.couponLayout.tvApply.setTextColor(Color.parseColor("#ffffff"))
            binding.couponLayout.tvAmountSaved.setTextColor(Color.parseColor("#ffffff"))


            // Coupon state: a valid coupon shows success; otherwise a non-empty applied code shows
            // failure; otherwise, including when no plan is selected, the entry box is shown. E.g.
            // code "SAVE10" with isCouponValid false shows the failed state.
            if (appliedCouponItem?.isCouponValid == true) {
                //correct coupon
                couponSuccessState(binding)
            } else if (!appliedCouponItem?.appliedCouponCode.isNullOrEmpty()) {
                //coupon code wrong
                couponFailedState(binding)
            } else {
                enterCounponState(viewHolder, binding)
            }

            //cta click
            binding.couponLayout.tvApply.setOnClickListener {
                val couponString: String = "${binding.couponLayout.etCouponCode.text}"
                listener.onCouponCodeSubmit(couponString)
            }
            // Both remove icons only clear the local error code and notify the host;
            // appliedCouponItem is left unchanged here.
            binding.couponLayout.ivRemoveCouponCode.setOnClickListener {
                errorCouponCode = null
                listener.onCouponCodeRemoved()
            }

            binding.couponLayout.ivRemoveCouponWrong.setOnClickListener {
                errorCouponCode = null
                listener.onCouponCodeRemoved()
            }
        }
    }


    /**
     * Fills either benefits layout; the row type decides which binding the holder has, and only
     * the matching block runs.
     */
    fun setPostPreBenefits(viewHolder: ViewHolder, item: NonPremiumItem) {
        if (viewHolder.binding is ItemPremiumBenefitsLayoutV2Binding) {
            val binding: ItemPremiumBenefitsLayoutV2Binding =
                viewHolder.binding
            binding.tvQuestionTitle.text = item.benefits?.title

            // benefits.benefits is force-unwrapped, so a benefits section must carry its list.
            val postPreBenefitsAdapter =
                PostPreBenefitsItemAdapter(
                    context,
                    item.benefits?.benefits!!
                )
            binding.rcvOptions.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rcvOptions.adapter = postPreBenefitsAdapter
        }

        if (viewHolder.binding is ItemPremiumBenefitsLayoutV3Binding) {
            val binding: ItemPremiumBenefitsLayoutV3Binding =
                viewHolder.binding
            binding.tvTitle.text = item.benefits?.title
            val postPreBenefitsAdapter =
                PostPreBenefitsItemAdapter(
                    context,
                    item.benefits?.benefits!!
                )
            binding.rcvOptions.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rcvOptions.adapter = postPreBenefitsAdapter
            // The V3 list is drawn at 60% opacity.
            binding.rcvOptions.alpha = 0.6f
        }
    }

    /**
     * Fills the pre/post-expiry row: package and expiry text, cohort-specific labels and a banner
     * pager.
     */
    fun setPostPreExpiryBanner(viewHolder: ViewHolder, item: NonPremiumItem) {
        if (viewHolder.binding is ItemPreExpiryContBannerBinding) {
            val binding: ItemPreExpiryContBannerBinding =
                viewHolder.binding
            binding.tvPackage.text = item.postPreBanner?.userPackage
            binding.tvExpiredOn.text = item.postPreBanner?.expiry

            // Labels are only set for the two known cohorts; other cohorts keep the layout's
            // default label text.
            if (userCohort?.equals("active_subscriber", true) == true) {
                binding.tvExpiredOnLabel.text = "Expires On: "
                binding.tvPackageLabel.text = "Active Package: "
            } else if (userCohort?.equals("expired_subscriber", true) == true) {
                binding.tvExpiredOnLabel.text = "Expired On: "
                binding.tvPackageLabel.text = "Last Package: "
            }

            val preExpiryContBannerAdapter =
                PostPreExpiryBannerAdapter(
                    binding.bannerViewPager.context,
                    item.postPreBanner?.banners!!
                )
            binding.bannerViewPager.adapter = preExpiryContBannerAdapter

            // The holder may have registered a callback on this pager during an earlier bind;
            // removing it first keeps one callback per pager.
            viewHolder.pageCallback?.let { binding.bannerViewPager.unregisterOnPageChangeCallback(it) }
            viewHolder.pageCallback = PreExpiryBannerPageCallback(
                viewHolder,
                binding
            )
            binding.bannerViewPager.registerOnPageChangeCallback(viewHolder.pageCallback!!)
        }

    }

    /**
     * Expects at least three categories; List.get on a shorter list throws
     * IndexOutOfBoundsException, while a null categories list just leaves text and images empty.
     */
    fun setPostPreLearning(viewHolder: ViewHolder, item: NonPremiumItem) {
        if (viewHolder.binding is ItemLearningMinutesBinding) {
            val binding: ItemLearningMinutesBinding =
                viewHolder.binding

            binding.tvSubTitle.text = item.postPreLearning?.title
            binding.tvTitle.text = item.postPreLearning?.time
            binding.tvCat1.text = item.postPreLearning?.categories?.get(0)?.title
            binding.tvCat2.text = item.postPreLearning?.categories?.get(1)?.title
            binding.tvCat3.text = item.postPreLearning?.categories?.get(2)?.title
            ImageManager.loadImage(binding.ivImage, item.postPreLearning?.icon)
            ImageManager.loadImage(binding.ivCat1, item.postPreLearning?.categories?.get(0)?.icon)
            ImageManager.loadImage(binding.ivCat2, item.postPreLearning?.categories?.get(1)?.icon)
            ImageManager.loadImage(binding.ivCat3, item.postPreLearning?.categories?.get(2)?.icon)

        }
    }

    /**
     * Copies title, subtitle, bottom text and image from the categories popup into its row.
     */
    fun setPostPreUnlimitedCategories(viewHolder: ViewHolder, plan: NonPremiumItem) {
        if (viewHolder.binding is ItemPostPrePremiumCategoriesBinding) {
            val binding: ItemPostPrePremiumCategoriesBinding =
                viewHolder.binding

            binding.tvTitle.text = plan.categoriesPopup?.title
            binding.tvSubtitle.text = plan.categoriesPopup?.subTitle
            binding.tvBottomText.text = plan.categoriesPopup?.bottomText
            ImageManager.loadImage(binding.ivCategory, plan.categoriesPopup?.image)
        }
    }


    /**
     * Fills the horizontal series row; scroll-back and pagination callbacks from the inner adapter
     * are ignored.
     */
    fun setPremiumSeriesVideos(viewHolder: ViewHolder, item: NonPremiumItem) {
        if (viewHolder.binding is ItemPremiumSeriesV4LayoutBinding) {
            val binding: ItemPremiumSeriesV4LayoutBinding =
                viewHolder.binding
            binding.tvSectionTitle?.text = item.seriesItem?.title

            val videosAdapter: PremiumSeriesAdapter =
                PremiumSeriesAdapter(context,
                    object : PremiumSeriesAdapter.Listener {
                        override fun onScrollBack(isScrolledBack: Boolean) {

                        }

                        override fun onPagination(currentPage: Int, totalPage: Int) {

                        }

                        override fun onItemClick(position: Int, data: Any) {
                            if (data is Series) {
                                // Only Series taps are forwarded, with the inner position and this
                                // row's position read at tap time.
                                listener.onItemClick(data, position, viewHolder.absoluteAdapterPosition)
                            }
                        }
                    })
            // seriesList is cast to ArrayList, so it must be a non-null ArrayList; the full list
            // is added as one page.
            videosAdapter.addItems(
                item.seriesItem?.seriesList as ArrayList<Series>,
                false,
                item.seriesItem?.seriesList?.size ?: 0
            )
            binding.rcvSeries?.let {
                it.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                it.setSourceScreen("premium_screen")
                it.sectionIndex = viewHolder.absoluteAdapterPosition
                it.adapter = videosAdapter
                it.setItemViewedEvents()
            }
        }
    }

    /**
     * Same structure as the series row, but the inner adapter lists creators and only User taps
     * are forwarded.
     */
    fun setTopCreatorVideos(viewHolder: ViewHolder, item: NonPremiumItem) {
        if (viewHolder.binding is ItemPremiumTopCreatorsLayoutBinding) {

            val binding: ItemPremiumTopCreatorsLayoutBinding =
                viewHolder.binding

            binding.tvCreatorsTitle?.text = item.creatorItem?.title

            val creatorAdapter: PremiumCreators1Adapter =
                PremiumCreators1Adapter(context,

                    object : PremiumCreators1Adapter.Listener {
                        override fun onScrollBack(isScrolledBack: Boolean) {

                        }

                        override fun onPagination(currentPage: Int, totalPage: Int) {

                        }

                        override fun onItemClick(position: Int, data: Any) {
                            if (data is User) {
                                listener.onItemClick(data, position, viewHolder.absoluteAdapterPosition)
                            }
                        }
                    })
            // creatorList must be a non-null ArrayList for this cast.
            creatorAdapter.addItems(
                item.creatorItem?.creatorList as ArrayList<User>,
                false,
                item.creatorItem?.creatorList?.size ?: 0
            )
            binding.rcvCreators?.let {
                it.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                it.setSourceScreen("premium_screen")
                it.sectionIndex = viewHolder.absoluteAdapterPosition
                it.adapter = creatorAdapter
                it.setItemViewedEvents()
            }
        }
    }

    /**
     * Fills the auto-scrolling user carousel; userList is force-unwrapped.
     */
    fun setUserBanner(viewHolder: ViewHolder, item: NonPremiumItem) {
        if (viewHolder.binding is ItemPremiumCreators2LayoutBinding) {
            val binding: ItemPremiumCreators2LayoutBinding =
                viewHolder.binding

            val adapter: PremiumUserListAdapter =
                PremiumUserListAdapter(context, item.userItem?.userList!!, UserBannerListener())
            binding.tvCreatorSecTitle.text = item.userItem?.title

            binding.viewPager.adapter = adapter
            // Cycling auto-scroll is started on every bind; listeners are cleared before adding so
            // rebinding leaves one page listener.
            binding.viewPager.cycle = true
            binding.viewPager.startAutoScroll()
            binding.viewPager.clearOnPageChangeListeners()
            binding.viewPager.addOnPageChangeListener(UserBannerPageListener(item))


            // The dots indicator follows the same pager, so it is linked after the adapter is set.
            binding.dotsIndicator.setViewPager(binding.viewPager)
        }
    }

    /**
     * Sets up the top banner pager with three fixed slides, padded for endless looping; user
     * swiping is disabled, so pages change only through code.
     */
    fun setViewPager(viewHolder: ViewHolder, binding: ItemPremiumBannerBinding) {
        binding.topImgCont.bannerViewPager.isUserInputEnabled = false
        binding.topImgCont.bannerViewPager.visibility = View.VISIBLE
        val bannersList = ArrayList<ScrollingBannerData>()
        bannersList.add(ScrollingBannerData(R.drawable.ic_hd_video, "High quality video content", null))
        bannersList.add(ScrollingBannerData(R.drawable.ic_ad_blocking, "Ad free experience", null))
        bannersList.add(ScrollingBannerData(R.drawable.ic_unlock_svg, "3000 se zyada series, new shows everyday", null))

        // last item prepended and first item appended for endless scrolling
        val bannerList: ArrayList<ScrollingBannerData> = ArrayList<ScrollingBannerData>()
        bannerList.addAll(bannersList)
        // Example: [A, B, C] becomes [C, A, B, C, A]; the copies at both ends let the pager scroll
        // past an edge onto a matching slide.
        bannerList.add(0, bannersList[bannersList.size - 1])
        bannerList.add(bannersList[0])

        // Advances one page when run; onViewRecycled removes it from the holder's handler and
        // clears it.
        viewHolder.runnable = Runnable {
            advanceBannerPage(binding)
        }

        val autoBannerScrollPageTransformer = ViewPager2.PageTransformer { page, position ->
            val offsetPx = CommonUtil.dpToPx(0)
            // Both distances are zero, so the computed offset is zero and the transformer leaves
            // pages untranslated in either direction.
            val pageMarginPx = CommonUtil.dpToPx(0)
            val offset = position * -offsetPx
            if (binding.topImgCont.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(binding.topImgCont.bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                page.translationY = offset
            }
        }
        // With 5 padded pages and 3 real ones, the offscreen limit below is 5 - 3 = 2.
        val offScreenLimit = bannersList.size

        val scrollingBannerAdapter = PaywallScrollingBannerAdapter(
            binding.topImgCont.bannerViewPager.context,
            bannerList,
            ScrollingBannerListener()
        )
        binding.topImgCont.bannerViewPager.adapter = scrollingBannerAdapter
        // Child 0 of a ViewPager2 is its internal RecyclerView; disabling overscroll removes the
        // edge glow.
        binding.topImgCont.bannerViewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        // bannerList always has five entries here, so both size checks pass.
        if (bannerList.size >= 3) {
            binding.topImgCont.bannerViewPager.offscreenPageLimit = bannerList.size - offScreenLimit
            binding.topImgCont.bannerViewPager.setPageTransformer(autoBannerScrollPageTransformer)
            binding.topImgCont.bannerViewPager.registerOnPageChangeCallback(
                AutoScrollPageCallback(
                    viewHolder,
                    3000,
                    Ref.IntRef(),
                    binding.topImgCont.bannerViewPager
                )
            )

        }
        if (bannerList.size >= 3) {
            // Starts on page 1, the first real slide, without animation so the leading copy is
            // never seen.
            binding.topImgCont.bannerViewPager.setCurrentItem(1, false)
        }
    }

    /**
     * Replaces plan data in the row at couponSectionIndex and redraws it; any failure, such as
     * that index not holding a NonPremiumItem, is caught and printed and nothing is redrawn.
     */
    fun updatePremiumItemPlan(plans: List<PremiumItemPlan>) {
        try {
            // A single plan replaces only the entry with the same id, keeping the other plans; any
            // other count replaces the whole list.
            if (plans.size == 1) {
                val plan = plans[0]
                val item: NonPremiumItem = commonItems[couponSectionIndex] as NonPremiumItem

                for (a in item.plans!!.indices) {
                    if (item.plans?.get(a)?.id == plan.id) {
                        (item.plans as MutableList<PremiumItemPlan>)[a] = plan
                    }
                }
                notifyItemChanged(couponSectionIndex)
            } else {
                val item: NonPremiumItem = commonItems[couponSectionIndex] as NonPremiumItem

                item.plans = plans
                notifyItemChanged(couponSectionIndex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes per-row work before the holder is reused: hides the coupon timer, cancels its
     * countdown and removes any pending banner runnable.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        // hide the timer view
        if (holder.binding is ItemPlanBenefitsLayoutV2Binding) {
            holder.binding.timerCont.visibility = View.GONE
        }
        holder.clearTimer()

        // clear any pending callbacks to avoid leaks
        holder.runnable?.let { runnable ->
            holder.handler?.removeCallbacks(runnable)
            holder.runnable = null
        }
    }

    /**
     * Partial bind: with no payloads it falls back to the full bind; otherwise only the
     * highlight_coupon payload is handled and other payloads are ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                Log.d("Update Coupon", "-------")
                if (payload is String && payload == "highlight_coupon") {
                    Log.d("Update Coupon", "------- +++++")
                    if (holder.binding is ItemPlanBenefitsLayoutV2Binding) {
                        Log.d("Update Coupon", "------- +++++ dddddd")
                        // The pulse runs only while the coupon code container is visible, lasting
                        // 500 ms.
                        if (holder.binding.couponLayout.couponCodeCont.visibility == View.VISIBLE) {
                            ViewAnimator.playAnimation(holder.binding.couponLayout.couponCodeCont, "ATTENTION_PULSE", 500L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind: dispatches to the setter for the item's first non-null section, in the same order
     * as getItemViewType, so each setter's binding type check passes.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        if (commonItems[position] is NonPremiumItem) {
            val item: NonPremiumItem = commonItems[position] as NonPremiumItem

            when {
                item?.banner != null -> {
                    setBanner(viewHolder, item)
                }

                item?.plans != null -> {
                    // Remembers where the plans row lives so later coupon and plan refreshes can
                    // target it.
                    this.couponSectionIndex = position
                    setPlanBenefits(viewHolder, item)
                }

                item?.seriesItem != null -> {
                    setPremiumSeriesVideos(viewHolder,  item)
                }

                item?.creatorItem != null -> {
                    setTopCreatorVideos(viewHolder, item)
                }

                item?.userItem != null -> {
                    setUserBanner(viewHolder, item)
                }

                item?.faq != null -> {
                    setFaq(viewHolder, item)
                }

                item?.postPreBanner != null -> {
                    setPostPreExpiryBanner(viewHolder, item)
                }

                item?.postPreLearning != null -> {
                    setPostPreLearning(viewHolder, item)
                }

                // Covers both benefits row types; setPostPreBenefits picks the layout from the
                // holder's binding.
                item?.benefits != null -> {
                    setPostPreBenefits(viewHolder, item)
                }

                item?.categoriesPopup != null -> {
                    setPostPreUnlimitedCategories(viewHolder, item)
                }
            }
        } else if (commonItems[position] is Int) {
            // Int entries are the footer markers from addData.
            if (commonItems[position] as Int == ITEM_TYPE_MESSAGE) {
                setContactUs(viewHolder)
            }
        }
        // Binding any row after the first tells the host to show its scroll-back control; binding
        // position 0 hides it.
        if (position > 0) {
            listener.showScrollBack(true)
        } else {
            listener.showScrollBack(false)
        }

    }
}
