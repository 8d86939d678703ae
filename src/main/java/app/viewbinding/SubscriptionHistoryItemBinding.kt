/*
 * Binds one subscription history row to its views using data binding's dirty-flag scheme. setItem
 * sets bit 0x1 and invalidateAll sets 0x2; either bit makes the next executeBindings copy the
 * item's fields into the row. mDirtyFlags is shared between these callers and is read or written
 * only inside synchronized(this). executeBindings sets icon and container visibility and passes
 * each text and bold-substring pair to TextHighlighter.highlightText. The companion inflates the
 * row layout and finds its views by their binding tags.
 */
package app.viewbinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.analytics2.TextHighlighter
import com.elsator.android.R
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistoryItem

/**
 * Arguments are forwarded by position to SubscriptionHistoryItemBinding2, so the order of views in
 * the inflate call decides which superclass slot each one fills.
 */
open class SubscriptionHistoryItemBinding(
    bindingComponent: DataBindingComponent,
    root: View,
    iconView: View,
    bottomSection: AppCompatImageView,
    container: ConstraintLayout,
    startDateSection: AppCompatTextView,
    divider1: AppCompatTextView,
    bottomBar: AppCompatTextView,
    tvAmountValue: AppCompatTextView,
    tvStatus: AppCompatTextView,
    tvRefundStatus: AppCompatTextView,
    tvActionButton: AppCompatTextView
) : SubscriptionHistoryItemBinding2(
    bindingComponent,
    root,
    iconView,
    bottomSection,
    container,
    startDateSection,
    divider1,
    bottomBar,
    tvAmountValue,
    tvStatus,
    tvRefundStatus,
    tvActionButton
) {
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; zero means the views are up to date.
     */
    @JvmField
    var mDirtyFlags: Long = 0

    /**
     * mItem is written before the flag is set, so the rebind it requests reads the new item;
     * property id 1 matches the id setVariable accepts.
     */
    override fun setItem(item: SubscriptionHistoryItem?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }


    override fun executeBindings() {
        var item: SubscriptionHistoryItem? = null
        var planTitle: String? = null
        var purchasedOn: String? = null
        var planTitleBoldSubstring: String? = null
        var amountPaidBoldSubstring: String? = null
        var containerVisibility = View.GONE
        var iconViewVisibility = View.GONE
        var isRefunded: Boolean? = false
        var purchasedOnBoldSubstring: String? = null
        var refundedOnBoldSubstring: String? = null
        var endDateBoldSubstring: String? = null
        var amountPaid: String? = null
        var endDate: String? = null
        var refundedOn: String? = null
        var orderType: String? = null
        var startDateBoldSubstring: String? = null
        var startDate: String? = null

        // The flags are copied and cleared under the lock, so a setItem that lands during this
        // bind sets a fresh bit and causes another pass instead of being lost.
        var dirtyFlags = mDirtyFlags
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        item = this.mItem
        // Mask 0x3 accepts either the item bit or the invalidate bit.
        if ((dirtyFlags and 0x3L) != 0L) {

            // With a null item every local keeps its default: both views GONE, isRefunded false,
            // all texts null and detailView emptied.
            if (item != null) {
                // read item.planTitle
                planTitle = item!!.planTitle
                // read item.purchasedOn
                purchasedOn = item!!.purchasedOn
                // read item.planTitleBoldSubstring
                planTitleBoldSubstring = item!!.planTitleBoldSubstring
                // read item.amountPaidBoldSubstring
                amountPaidBoldSubstring = item!!.amountPaidBoldSubstring
                // read item.isRefunded
                isRefunded = item!!.isRefunded
                // read item.purchasedOnBoldSubstring
                purchasedOnBoldSubstring = item!!.purchasedOnBoldSubstring
                // read item.refundedOnBoldSubstring
                refundedOnBoldSubstring = item!!.refundedOnBoldSubstring
                // read item.endDateBoldSubstring
                endDateBoldSubstring = item!!.endDateBoldSubstring
                // read item.amountPaid
                amountPaid = item!!.amountPaid
                // read item.endDate
                endDate = item!!.endDate
                // read item.refundedOn
                refundedOn = item!!.refundedOn
                // read item.orderType
                orderType = item!!.orderType
                // read item.startDateBoldSubstring
                startDateBoldSubstring = item!!.startDateBoldSubstring
                // read item.startDate
                startDate = item!!.startDate
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (isRefunded == true) dirtyFlags = dirtyFlags or 0x8L else dirtyFlags =
                    dirtyFlags or 0x4L
            }
            //Set Visibility For Invoice or Refunded View
            iconViewVisibility = if (orderType == "autopay") View.VISIBLE else View.GONE
            // Example: orderType "autopay" with isRefunded false shows the icon and hides the
            // container; a null isRefunded counts as not refunded.
            containerVisibility = if (isRefunded == true) View.VISIBLE else View.GONE
        }
        // With no dirty bit set this pass touches no views.
        if ((dirtyFlags and 0x3L) != 0L) {
            this.iconView.visibility = iconViewVisibility
            this.container.visibility = containerVisibility
            // Views are paired with fields by these calls, not by name. For example, titleView shows
            // amountPaid and amountView shows planTitle.
            TextHighlighter.highlightText(
                this.titleView,
                amountPaid,
                amountPaidBoldSubstring
            )
            TextHighlighter.highlightText(
                this.subtitleView,
                endDate,
                endDateBoldSubstring
            )
            TextHighlighter.highlightText(
                this.dateView,
                purchasedOn,
                purchasedOnBoldSubstring
            )
            TextHighlighter.highlightText(
                this.amountView,
                planTitle,
                planTitleBoldSubstring
            )
            TextHighlighter.highlightText(
                this.statusView,
                refundedOn,
                refundedOnBoldSubstring
            )

            // Non-refunded rows get "" so the view never keeps refund text set by an earlier bind.
            val refundSatus = if (isRefunded == true) {
                this.detailView.context.getString(R.string.subscription_history_refund_successful)
            } else {
                ""
            }
            this.detailView.text = refundSatus
            TextHighlighter.highlightText(
                this.actionView,
                startDate,
                startDateBoldSubstring
            )
        }
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, replacing pending bits; since executeBindings treats
     * 0x1 and 0x2 alike, a full rebind still follows.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * True from a setItem or invalidateAll until the next executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 1, the item, is recognised; any other id returns false and changes nothing,
     * and a non-null value of another type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            1 -> setItem(variable as SubscriptionHistoryItem?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        /**
         * Maps static layout view ids to indexes 10 to 22; filled once by the init block below.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Inflates item_subscription_history and takes its bound views by their data-binding tags:
         * binding_1 is the container, binding_8 the icon, the text views binding_2 to binding_7 and
         * binding_9 in layout order.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscriptionHistoryItemBinding {
            // Inflating with attachToParent false and adding the view by hand keeps root as the
            // row itself, while parent still supplies its layout params.
            val root = inflater.inflate(R.layout.item_subscription_history, parent, false)
            if (attachToParent) parent?.addView(root)
            // Finds a view by the tag "binding_<index>", e.g. tagged(8) finds binding_8; the view
            // type is inferred from the constructor parameter it fills.
            fun <T : View> tagged(index: Int): T = root.findViewWithTag("binding_$index")
            return SubscriptionHistoryItemBinding(
                object : DataBindingComponent {}, root, root, tagged(8), tagged(1),
                tagged(2), tagged(3), tagged(4), tagged(5), tagged(6), tagged(7), tagged(9)
            )
        }

        init {
            sViewsWithIds.put(R.id.middleSection, 10)
            sViewsWithIds.put(R.id.planSection, 11)
            sViewsWithIds.put(R.id.tvPlanLabel, 12)
            sViewsWithIds.put(R.id.divider2, 13)
            sViewsWithIds.put(R.id.startDateSection, 14)
            sViewsWithIds.put(R.id.tvStartDateLabel, 15)
            sViewsWithIds.put(R.id.endDateSection, 16)
            sViewsWithIds.put(R.id.tvEndDateLabel, 17)
            sViewsWithIds.put(R.id.bottomSection, 18)
            sViewsWithIds.put(R.id.paidOnSection, 19)
            sViewsWithIds.put(R.id.tvPaidOnLabel, 20)
            sViewsWithIds.put(R.id.amountSection, 21)
            sViewsWithIds.put(R.id.tvAmountLabel, 22)
        }
    }
}
