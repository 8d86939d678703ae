/*
 * Routes taps from many list rows, screens and a snackbar through one View.OnClickListener,
 * picking a branch by the integer kind and casting the untyped target and payload to the types
 * that branch expects. Most branches read the row's adapter position when the tap happens, fetch
 * the item from the adapter's items and hand both to the adapter's listener. Others call a
 * function-typed listener directly, log an analytics event before opening a dialog or fragment, or
 * drive a multi-step subscription cancellation screen. The three properties are fixed at
 * construction and are the only state. A wrong target, payload or kind is not caught when the
 * handler is built; it surfaces as a ClassCastException on the first tap.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics4.AnalyticsLogger
import app.model4.AppEvent
import com.elsator.android.enums.VideoSizeEnum
import app.profile.ui.SelfProfileFragment
import com.elsator.android.databinding.ActivitySubscriptionCancelFlowBinding
import com.elsator.android.databinding.FragmentSubscriptionsListBinding
import com.google.android.material.snackbar.Snackbar
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.ExpandedImageActivity.ExpandedImageLauncher
import com.elsator.android.views.commonAdapter.CommentsAdapter
import com.elsator.android.views.commonAdapter.HomeItemsAdapter
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.PremiumCreatorAdapter
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter
import com.elsator.android.views.commonAdapter.FollowersAdapter
import com.elsator.android.views.commonAdapter.SeriesGridAdapter
import com.elsator.android.views.commonAdapter.LearningJourneyAdapter
import com.elsator.android.views.commonAdapter.CategoryAdapter
import com.elsator.android.views.commonAdapter.NewSeriesAdapter
import com.elsator.android.views.commonAdapter.LibraryHistoryAdapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesListAdapter
import com.elsator.android.views.commonAdapter.SeriesVideoAdapter
import com.elsator.android.views.commonAdapter.SelfSeriesAdapter
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import events2.EventBus
import events2.Event
import dialogs.ActionBottomSheetDialog
import kotlin.jvm.internal.Ref
import app.viewbinding.ReportDialogBinding
import com.elsator.android.views.aiChat.AiCardStackChatActivity
import meldevel.MeldeVelFragment
import library.saved.UnsaveActionListener

/**
 * Target and payload are typed Any? so one listener class can serve every row type; for most kinds
 * target is the view holder and payload the adapter, but kinds 0, 1, 7, 12, 17 and 22 to 25 put
 * the adapter in target instead.
 */
class ClickHandler(val target: Any?, val payload: Any?, val kind: Int) : View.OnClickListener {

    // Coupon selection listener; always dispatches as kind 3.
    constructor(target: CouponCodeAdapter, payload: Ref.ObjectRef<*>, ignored: Int) : this(target, 0, payload, 3)

    /**
     * Takes an Int in second position and discards it, so ClickHandler(adapter, 0, series, 17)
     * behaves exactly like ClickHandler(adapter, series, 17); the coupon constructor reaches the
     * primary one through here.
     */
    constructor(target: Any?, ignored: Int, payload: Any?, kind: Int) : this(target, payload, kind)

    /**
     * Only kind 28 and the fallback branch use the clicked view; every other branch ignores which
     * view fired.
     */
    override fun onClick(view: View) {
        when (kind) {
        0 -> {
            val adapter = target as HomeItemsAdapter
            val freeItem = payload as FreeItem
            // The !! throws a NullPointerException on tap if this free item carries no series.
            adapter.listener.onSeriesClicked(freeItem.series!!)
        }
        1 -> {
            val adapter = target as HomeItemsAdapter
            val series = payload as Series
            adapter.listener.onSeriesClicked(series)
        }
        2 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as CommentsAdapter
            // The position is read at tap time rather than at bind time, so a row that has moved
            // since binding still resolves to the item now shown.
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val comment = item as Comment
        }
        3 -> {
            val a = target as CouponCodeAdapter
            val b = payload as Ref.ObjectRef<Coupon>
            // The ObjectRef is a mutable box, so the coupon delivered is whatever it holds at tap
            // time, not at construction. The safe call drops the tap silently when no select
            // listener is set.
            a.selectListener?.onCouponSelected(b.element)
        }
        4 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as LearningJourneyAdapter
            val position = holder.absoluteAdapterPosition
            // NO_POSITION is -1 and is returned when the holder is no longer laid out, for example
            // during a removal animation; returning here keeps items from being indexed with -1.
            if (position == RecyclerView.NO_POSITION) return
            val item = adapter.items[position]
            val course = item as Course
            adapter.listener.onItemAction(position, course)
        }
        5 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as FollowersAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val user = item as User
            adapter.listener.onItemAction(position, user)
        }
        6 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as SeriesGridAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val series = item as Series
            adapter.listener.onItemAction(position, series)
        }
        7 -> {
            val adapter = target as CommonSeriesAdapter
            val holder = payload as CourseViewHolder
            // This kind goes through the adapter's own click handler to reach the hosting fragment
            // and pushes a new MeldeVelFragment tagged with its simple class name; none of the
            // row's data is passed to it.
            val currentSeriesClickHandler = adapter.clickHandler
            val position = holder.absoluteAdapterPosition
            val fragment = currentSeriesClickHandler.fragment
            fragment.addFragment(MeldeVelFragment(), MeldeVelFragment::class.java.simpleName)
        }
        // 8: a carousel buy tap (CommonSeriesAdapter.CarouselState, absent); nothing builds kind 8.
        9 -> {
            val holder = target as CategoryAdapter.CategoryViewHolder
            val adapter = payload as CategoryAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val category = item as Category
            adapter.listener.onCategorySelected(position, category)
        }
        10 -> {
            // Same flow as kind 9, but for CategoryAdapter3 and its own view holder type.
            val holder = target as CategoryAdapter3.CategoryViewHolder
            val adapter = payload as CategoryAdapter3
            val position = holder.absoluteAdapterPosition
            val category = adapter.items[position] as Category
            adapter.listener.onCategorySelected(position, category)
        }
        11 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as NewSeriesAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val series = item as Series
            adapter.listener.onItemAction(position, series)
        }
        12 -> {
            val adapter = target as LibraryHistoryAdapter
            val series = payload as Series
            val listener = adapter.listener
            // Taps on a series that is not saved do nothing at all.
            if (series.isSaved) {
                // only if saved
                val bundle = AnalyticsLogger.newEvent("series_actions")
                // Every event sent here carries the series id, title and slug, with source screen
                // and section both "library", so it can be matched to the unsave that may follow.
                bundle.addParam("status", "unsave_dialog_viewed")
                bundle.addParam("series_id", series.id)
                bundle.addParam("series_title", series.title)
                bundle.addParam("series_slug", series.slug)
                bundle.putParam("source_screen", "library").putParam("source_section", "library").send()
                val fragment = listener.fragment
                // The alert asks whether to remove the series, using the string resources for its
                // Yes and No labels; UnsaveActionListener receives the series and the fragment so
                // it can act on the user's answer.
                ActionBottomSheetDialog(R.layout.bs_dialog_alert, "Remove this series from watchlist", "", true, fragment.layoutInflater, fragment.requireActivity(), true, true, fragment.getString(R.string.yes), fragment.getString(R.string.no), UnsaveActionListener(series, fragment)).show()
            }
        }
        13 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as PremiumCreatorAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val user = item as User
        }
        14 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as PremiumSeriesAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val series = item as Series
            adapter.listener.onItemAction(position, series)
        }
        15 -> {
            val adapter = target as CreatorReviewPagerAdapter
            // The creator is read from the shared box at tap time, as in kind 3.
            val creatorRef = payload as Ref.ObjectRef<User>
            val listener = adapter.listener
            listener.onCreatorNameClick(creatorRef.element)
        }
        16 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as SelfSeriesAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val series = item as Series
            adapter.listener.onItemAction(position, series)
        }
        17 -> {
            val adapter = target as SeriesListAdapter
            val series = payload as Series
            // The position comes from indexOf, which uses equals and returns the first match. With
            // items [A, B, C] and payload B, the listener gets 1; if the series has left the list,
            // it gets -1 unchanged.
            adapter.listener.onItemAction(adapter.items.indexOf(series), series)
        }
        18 -> {
            val holder = target as SeriesListAdapter.SeriesViewHolder
            val adapter = payload as SeriesListAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val series = item as Series
            adapter.listener.onItemAction(position, series)
        }
        19 -> {
            val holder = target as PagedAdapter.BindingViewHolder
            val adapter = payload as SeriesVideoAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val series = item as VideoContentUnit
            // This adapter exposes clickListener rather than listener; the item is passed as a
            // VideoContentUnit.
            adapter.clickListener.onItemAction(position, series)
        }
        // 20: a series row's expand arrow (ItemVideoSeriesBinding, absent) in a player version; nothing builds kind 20.
        // 21: VideoSeriesAdapter's similar-video tap into a player fragment version (computeEpisodeIndex, autoPlayPending, fetchSeriesPage) that exists nowhere; nothing builds VideoSeriesAdapter.
        22 -> {
            val a = target as UpiAppAdapter2
            val b = payload as UPIAppDetail
            // The adapter's listener is a function value, called directly with the tapped UPI
            // app's details.
            a.listener(b)
        }
        23 -> {
            val holder = target as UserGridAdapter.UserViewHolder
            val adapter = payload as UserGridAdapter
            val position = holder.absoluteAdapterPosition
            val item = adapter.items[position]
            val user = item as User
            val listener = adapter.listener
            val fragment = listener.fragment
            // The click is logged before navigation, with the grid position as "index".
            val bundle = AnalyticsLogger.newEvent("see_all_creators_category_item_clicked")
            bundle.addParam("profile_id", user.id)
            bundle.addParam("profile_NAME", user.name)
            bundle.addParam("index", position)
            bundle.send()
            // The user's pos is set to the grid position before the profile fragment is built from
            // it, so the opened profile carries its grid index; the fragment is added under the
            // tag "l".
            user.pos = position
            fragment.addFragment(SelfProfileFragment.newInstance(user), "l")
        }
        24 -> {
            val adapter = target as VideoSizeAdapter
            val videoSize = payload as VideoSizeEnum
            // Forwards the chosen video size straight to the adapter's function listener.
            adapter.listener(videoSize)
        }
        25 -> {
            val a = target as WalletAdapter
            val b = payload as String
            // Forwards the tapped string to the wallet adapter's function listener.
            a.listener(b)
        }
        26 -> {
            val a = target as SubscriptionCancelFlowActivity
            val b = payload as ActivitySubscriptionCancelFlowBinding
            val currentStates = b.states
            // The cancellation screen's main button changes meaning with currentStep: 0 submits a
            // reason, 1 shows the retention plan, 2 confirms cancellation and 3 leaves after
            // success; any other step value does nothing.
            val step = a.currentStep
            if (step == 0) {
                // showLoading runs before the request, so a second tap sees the progress state
                // visible and is ignored until the response clears it; no request is sent until a
                // reason is chosen.
                if (a.selectedReason != null && !currentStates.isProgressVisible) {
                    val bundle = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                    bundle.addParam("status", "reason_submitted")
                    // Calling toString on a null id or reason yields the text "null"; all four
                    // steps send the same parameter set and differ only in status.
                    bundle.addParam("subscription_id", a.subscriptionDetail?.subscriptionId.toString())
                    bundle.addParam("reason", a.selectedReason.toString())
                    bundle.addParam("plan_id", a.detailResponse?.cancelPlan?.plan?.id.toString())
                    bundle.addParam("discounted_amount", a.detailResponse?.cancelPlan?.plan?.discountedPrice)
                    bundle.addParam("original_amount", a.detailResponse?.cancelPlan?.plan?.originalPrice)
                    bundle.addParam("coupon_code", a.detailResponse?.cancelPlan?.plan?.appliedCouponCode)
                    bundle.send()
                    currentStates.showLoading()
                    a.viewModel?.cancelSubscription(
                        SubscriptionCancelRequestBody(
                            null, a.selectedReason, null
                        )
                    )
                }
            } else if (step == 1) {
                val bundle = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                bundle.addParam("status", "show_plan_clicked")
                bundle.addParam("subscription_id", a.subscriptionDetail?.subscriptionId.toString())
                bundle.addParam("reason", a.selectedReason.toString())
                bundle.addParam("plan_id", a.detailResponse?.cancelPlan?.plan?.id.toString())
                bundle.addParam("discounted_amount", a.detailResponse?.cancelPlan?.plan?.discountedPrice)
                bundle.addParam("original_amount", a.detailResponse?.cancelPlan?.plan?.originalPrice)
                bundle.addParam("coupon_code", a.detailResponse?.cancelPlan?.plan?.appliedCouponCode)
                bundle.send()
                val binding = a.binding
                val billingPreloader = binding.states
                // The activity is given the screen's states view as its billing preloader before
                // the billing or payment screen opens.
                a.setBillingPreloader(billingPreloader)
                val plan = a.detailResponse?.cancelPlan?.plan
                // The plan is the one offered in the cancellation response and may be null if any
                // link in that chain is null; no coupon is passed and the coupon text is empty.
                a.openPlayBillingOrPaymentScreen(plan, null, "", "mandate_cancellation_flow", "show_plan")
            } else if (step == 2) {
                // The same progress check as step 0 blocks repeat confirm taps while a request is
                // in flight.
                if (!currentStates.isProgressVisible) {
                    val bundle = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                    bundle.addParam("status", "cancel_mandate_confirm_clicked")
                    bundle.addParam("subscription_id", a.subscriptionDetail?.subscriptionId.toString())
                    bundle.addParam("reason", a.selectedReason.toString())
                    bundle.addParam("plan_id", a.detailResponse?.cancelPlan?.plan?.id.toString())
                    bundle.addParam("discounted_amount", a.detailResponse?.cancelPlan?.plan?.discountedPrice)
                    bundle.addParam("original_amount", a.detailResponse?.cancelPlan?.plan?.originalPrice)
                    bundle.addParam("coupon_code", a.detailResponse?.cancelPlan?.plan?.appliedCouponCode)
                    bundle.send()
                    currentStates.showLoading()
                    a.viewModel?.cancelSubscription(
                        SubscriptionCancelRequestBody(
                            a.subscriptionDetail?.subscriptionId, null, null
                        )
                    )
                }
            } else if (step == 3) {
                val bundle = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                bundle.addParam("status", "success_goto_home_clicked")
                bundle.addParam("subscription_id", a.subscriptionDetail?.subscriptionId.toString())
                bundle.addParam("reason", a.selectedReason.toString())
                bundle.addParam("plan_id", a.detailResponse?.cancelPlan?.plan?.id.toString())
                bundle.addParam("discounted_amount", a.detailResponse?.cancelPlan?.plan?.discountedPrice)
                bundle.addParam("original_amount", a.detailResponse?.cancelPlan?.plan?.originalPrice)
                bundle.addParam("coupon_code", a.detailResponse?.cancelPlan?.plan?.appliedCouponCode)
                bundle.send()
                // The restart event carries "show_bottom_rating_bar" as its extra value and is
                // posted before the activity finishes.
                EventBus.post(Event(AppEvent.RESTART_APP, "show_bottom_rating_bar"))
                a.finish()
            }
        }
        27 -> {
            val a = target as SubscriptionDetailFragment2
            val b = payload as FragmentSubscriptionsListBinding
            // The avatar ImageView is passed together with the avatar URL, which is null when the
            // fragment has no user or the user has no avatar.
            ExpandedImageLauncher.launch(
                a.requireContext(),
                a.requireActivity(),
                b.userImageIv,
                a.user?.avatar
            )
        }
        28 -> {
            (payload as View.OnClickListener).onClick(view)
            (target as Snackbar).dismiss()
        }
        else -> {
            // Every kind not matched above, including any unknown value, lands here; unless target
            // and payload happen to have the report dialog's types, the casts throw on tap.
            AiCardStackChatActivity.onReportCancelClick(target as ReportDialogBinding, payload as Ref.ObjectRef<*>, view)
        }
        }
    }

}
