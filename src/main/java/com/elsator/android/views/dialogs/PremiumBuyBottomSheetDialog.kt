/*
 * Shows a premium item's details in a bottom sheet and lets the user start buying it. newInstance
 * packs the item into the fragment arguments. onCreateView inflates the layout and sets the sheet
 * to open fully expanded and not draggable. onActivityCreated reads the item back, logs a view
 * event, fills each section, hides the sections whose data is missing, and wires the close and
 * confirm buttons. Confirm calls viewModel.createOrder. The PremiumDialogModule.Listener callbacks
 * then continue the flow: a created order goes on to initiatePayment, a started payment closes the
 * sheet, and either failure puts the button back. Each click and each callback sends an
 * EventsManager event tagged with the item's fields.
 */
package com.elsator.android.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.PremiumItem
import com.elsator.android.enums.PremiumType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.LessonsItemsAdapter
import com.elsator.android.views.widgets.ReadMoreTextView

/**
 * Implements the listener itself and hands this fragment to the view-model factory, so the order
 * and payment results come back through the four on...Success/Failure methods below.
 */
class PremiumBuyBottomSheetDialog : BottomSheetBaseFragment(), PremiumDialogModule.Listener {

    companion object {
        val TAG: String = PremiumBuyBottomSheetDialog::class.java.simpleName
        /**
         * The "premium_item" key must match the one onActivityCreated reads, or premiumItem stays
         * null and every field shows empty or hidden.
         */
        fun newInstance(premiumItem: PremiumItem): PremiumBuyBottomSheetDialog {
            val bundle = Bundle()
            bundle.putParcelable("premium_item", premiumItem)
            val fragment = PremiumBuyBottomSheetDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until onActivityCreated runs, so every later use goes through ?. except the !! in
     * the confirm handler.
     */
    var premiumItem: PremiumItem? = null
    var viewModel: PremiumDialogViewModel? = null
    /**
     * When false, the back button and taps outside the sheet do not close it.
     */
    private fun isDialogCancelable(value: Boolean){
        isCancelable = value
    }
    /**
     * Runs after onCreateView, so requireView() already returns the inflated layout that every
     * lookup below uses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
         val factory = BottomSheetDialogFragmentFactory(this)
         // ViewModelProvider scopes the view model to this fragment, so the same instance is
         // returned while the fragment lives.
         viewModel = ViewModelProvider(this, factory).get(PremiumDialogViewModel::class.java)
        premiumItem = arguments?.getParcelable("premium_item")
        EventsManager.setEventName("premium_dialog_viewed")
                .addProperty("premium_item_id", premiumItem?.id)
                .addProperty("premium_item_slug", premiumItem?.slug)
                .addProperty("premium_item_title", premiumItem?.title)
                .addProperty("premium_item_amount", premiumItem?.amount)
                .addProperty("premium_item_type", premiumItem?.premiumType)
                .send()

        // Missing creator data becomes "" here so the checks below only need to handle the empty
        // string.
        val guruName = premiumItem?.creator?.name ?: ""
        val avatar = premiumItem?.creator?.avatar ?: ""
        // The literal text "null" is also treated as having no avatar. With no avatar and no name,
        // the image keeps whatever the layout gives it.
        if (avatar.isNotEmpty() && avatar != "null") {
            ImageManager.loadImageCircular(requireView().findViewById(R.id.creatorIv), avatar)
        } else {
            if (CommonUtil.textIsNotEmpty(guruName)) {
                // Round letter avatar when the creator has no picture
                val avatarLetter = guruName[0].toString()
                val drawable = TextDrawable.builder().buildRound(avatarLetter, ColorGenerator.MATERIAL.getColor(guruName))
                requireView().findViewById<AppCompatImageView>(R.id.creatorIv)?.setImageDrawable(drawable)
            }
        }
        if (CommonUtil.textIsNotEmpty(guruName)) {
            requireView().findViewById<AppCompatTextView>(R.id.guruNameTv)?.text = guruName
        } else {
            // With no name, both the label and the container are hidden, not just the text.
            requireView().findViewById<AppCompatTextView>(R.id.elsatorGuruTv)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.guruCont)?.visibility = View.GONE
        }

        // The bio row appears only when the creator's status has text; otherwise the TextView is
        // removed from the layout.
        if(CommonUtil.textIsNotEmpty(premiumItem?.creator?.status)){
            requireView().findViewById<TextView>(R.id.guruBio)?.text = premiumItem?.creator?.status?:""
        } else {
            requireView().findViewById<TextView>(R.id.guruBio)?.visibility = View.GONE
        }

        requireView().findViewById<AppCompatTextView>(R.id.titleTv)?.text = premiumItem?.title
        if (CommonUtil.textIsNotEmpty(premiumItem?.description)) {
            requireView().findViewById<ReadMoreTextView>(R.id.descTv)?.text = premiumItem?.description
        } else {
            requireView().findViewById<ReadMoreTextView>(R.id.descTv)?.visibility = View.GONE
        }

        // Picks the icon and label by comparing the type string to two slugs. Any other value,
        // including null, falls through to the consultation-call look.
        if (premiumItem?.premiumType == PremiumType.LIVE_CLASSES_ON_OTHER_PLATFORM.slug) {
            requireView().findViewById<AppCompatImageView>(R.id.typeIv)?.setImageResource(R.drawable.ic_workshop)
            requireView().findViewById<AppCompatTextView>(R.id.typeTv)?.text = getString(R.string.live_workshop)
        } else if (premiumItem?.premiumType == PremiumType.RECORDED_COURSES_ON_OTHER_PLATFORM.slug) {
            requireView().findViewById<AppCompatImageView>(R.id.typeIv)?.setImageResource(R.drawable.ic_recorder)
            requireView().findViewById<AppCompatTextView>(R.id.typeTv)?.text = getString(R.string.video_course)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.typeIv)?.setImageResource(R.drawable.ic_call)
            requireView().findViewById<AppCompatTextView>(R.id.typeTv)?.text = getString(R.string.consultation_call)
        }

        // Uses "Topics" when the item gives no heading for its list.
        requireView().findViewById<AppCompatTextView>(R.id.tvItemsTitle)?.text = premiumItem?.itemsTitle?:"Topics"
        if(premiumItem?.items.isNullOrEmpty().not()){
            // ArrayList(...) copies the items into a new list for the adapter. The !! follows the
            // non-empty check on the line above.
            val adapter = LessonsItemsAdapter(requireActivity(), ArrayList(premiumItem?.items!!))
            requireView().findViewById<RecyclerView>(R.id.rcvItems)?.layoutManager =  LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rcvItems)?.adapter = adapter
            // Turns off the list's own nested scrolling so it moves with the outer
            // NestedScrollView instead of scrolling separately.
            requireView().findViewById<RecyclerView>(R.id.rcvItems)?.isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.rcvItems)?.setHasFixedSize(true)
        } else {
            requireView().findViewById<LinearLayout>(R.id.lessonsCont)?.visibility = View.GONE
        }

        // The time row needs both ends. If only a start or only an end time is given, the whole
        // row is hidden.
        if (CommonUtil.textIsNotEmpty(premiumItem?.startTime) && CommonUtil.textIsNotEmpty(premiumItem?.endTime)) {
            val startTime = TimeUtils.getDisplayTime(premiumItem?.startTime)
            val endTime = TimeUtils.getDisplayTime(premiumItem?.endTime)
            requireView().findViewById<AppCompatTextView>(R.id.timeTv)?.text = "$startTime - $endTime"
        } else {
            requireView().findViewById<LinearLayout>(R.id.timeCont)?.visibility = View.GONE
        }
        if (premiumItem?.duration != null) {
            // The duration is turned into an Int before formatting. The ?: 0 fallback applies only
            // if duration is null at this point.
            val durationString = TimeUtils.getFormmatedTimeFromMilliseconds(context, premiumItem?.duration?.toInt() ?: 0)
            requireView().findViewById<AppCompatTextView>(R.id.durationTv)?.text = durationString
        } else {
            requireView().findViewById<LinearLayout>(R.id.durationCont)?.visibility = View.GONE
        }
        // As with the time row, the dates are shown only when both start and end are present.
        if (CommonUtil.textIsNotEmpty(premiumItem?.startDate) && CommonUtil.textIsNotEmpty(premiumItem?.endDate)) {
            val startDateStr = TimeUtils.getDisplayDate1(premiumItem?.startDate, context)
            val endDateStr = TimeUtils.getDisplayDate1(premiumItem?.endDate, context)
            requireView().findViewById<AppCompatTextView>(R.id.daysTv)?.text = "$startDateStr - $endDateStr"
        } else {
            requireView().findViewById<LinearLayout>(R.id.daysCont)?.visibility = View.GONE
        }
        // Puts the amount as stored into a fixed rupee label, so an amount of 499 shows as "INR
        // ₹499 /-".
        requireView().findViewById<AppCompatTextView>(R.id.tvAmount)?.text = "INR ₹${premiumItem?.amount} /-"


        // The sheet cannot be cancelled or dragged, so this button is the user's way to close it
        // before a payment starts.
        requireView().findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            EventsManager.setEventName("premium_dialog_closed")
                    .addProperty("premium_item_id", premiumItem?.id)
                    .addProperty("premium_item_slug", premiumItem?.slug)
                    .addProperty("premium_item_title", premiumItem?.title)
                    .addProperty("premium_item_amount", premiumItem?.amount)
                    .addProperty("premium_item_type", premiumItem?.premiumType)
                    .send()
            dismiss()
        }

        // Sets the button text before the first tap. The same call restores it after a failure.
        setCTALabel()
        requireView().findViewById<Button>(R.id.confirmBtn)?.setOnClickListener {
            EventsManager.setEventName("premium_dialog_confirm_clicked")
                    .addProperty("premium_item_id", premiumItem?.id)
                    .addProperty("premium_item_slug", premiumItem?.slug)
                    .addProperty("premium_item_title", premiumItem?.title)
                    .addProperty("premium_item_amount", premiumItem?.amount)
                    .addProperty("premium_item_type", premiumItem?.premiumType)
                    .send()
            // Removes the button's icon and text so the preloader shown below is the only thing
            // visible on it while the order request runs.
            requireView().findViewById<Button>(R.id.confirmBtn)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            requireView().findViewById<Button>(R.id.confirmBtn)?.text = ""
            // Starts the chain that finishes in onCreateOrderSuccess or onCreateOrderFailure.
            viewModel?.createOrder(premiumItem!!)
            requireView().findViewById<ProgressBar>(R.id.preloader)?.visibility = View.VISIBLE
        }
        // Applied after setup, so only the close button and the payment callbacks can dismiss the
        // sheet.
        isDialogCancelable(false)
        // Scrolls the content back to the top after it has been filled, so the title shows first.
        requireView().findViewById<NestedScrollView>(R.id.cont)?.scrollTo(0,0)
    }

    /**
     * In a DialogFragment the dialog already exists by the time onCreateView runs, which is why
     * its window and show listener can be set here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material library's id for the sheet container, and
            // BottomSheetBehavior.from needs that view.
            val bottomSheetInternal = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(bottomSheetInternal as FrameLayout)
            // Opening fully expanded and turning off dragging stops a swipe from collapsing or
            // hiding the sheet, which fits with isCancelable being set to false.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.isDraggable = false
        }
        return inflater.inflate(R.layout.bs_dialog_confirm_premium_buy1, container, false)
    }

    /**
     * Passes the order response straight into the payment step. The preloader stays visible
     * because the flow is not finished.
     */
    override fun onCreateOrderSuccess(response: CreateOrderResponse) {
        EventsManager.setEventName("premium_order_create_success")
                .addProperty("premium_item_id", premiumItem?.id)
                .addProperty("premium_item_slug", premiumItem?.slug)
                .addProperty("premium_item_title", premiumItem?.title)
                .addProperty("premium_item_amount", premiumItem?.amount)
                .addProperty("premium_item_elsator_order_id", response.elsatorOrderId)
                .addProperty("premium_item_elsator_order_slug", response.elsatorOrderSlug)
                .addProperty("premium_item_type", premiumItem?.premiumType)
                .send()
        // Its result arrives in onInitiatePaymentSuccess or onInitiatePaymentFailure.
        viewModel?.initiatePayment(response)
    }

    /**
     * Brings back the "pay now" text and hides the preloader so the user can tap confirm again.
     */
    override fun onCreateOrderFailure(code: Int, message: String) {
        setCTALabel()
        EventsManager.setEventName("premium_order_create_failure")
                .addProperty("premium_item_id", premiumItem?.id)
                .addProperty("premium_item_slug", premiumItem?.slug)
                .addProperty("premium_item_title", premiumItem?.title)
                .addProperty("premium_item_amount", premiumItem?.amount)
                .addProperty("premium_item_type", premiumItem?.premiumType)
                .send()

        requireView().findViewById<ProgressBar>(R.id.preloader)?.visibility = View.GONE
    }

    /**
     * Starting the payment is the last step handled here; once it is logged with the returned ids,
     * the sheet closes.
     */
    override fun onInitiatePaymentSuccess(response: InitiatePaymentResponse) {
        EventsManager.setEventName("premium_initiate_payment_success")
                .addProperty("premium_item_id", premiumItem?.id)
                .addProperty("premium_item_slug", premiumItem?.slug)
                .addProperty("premium_item_title", premiumItem?.title)
                .addProperty("premium_item_amount", premiumItem?.amount)
                .addProperty("premium_item_razorpay_order_id", response.razorpayOrderId)
                .addProperty("premium_item_elsator_payment_id", response.elsatorPaymentId)
                .addProperty("premium_item_type", premiumItem?.premiumType)
                .send()

        dismiss()
    }

    /**
     * Resets the button in the same way as a failed order creation, so the user can try the
     * purchase again.
     */
    override fun onInitiatePaymentFailure(code: Int, message: String) {
        setCTALabel()
        requireView().findViewById<ProgressBar>(R.id.preloader)?.visibility = View.GONE
        EventsManager.setEventName("premium_initiate_payment_failure")
                .addProperty("premium_item_id", premiumItem?.id)
                .addProperty("premium_item_slug", premiumItem?.slug)
                .addProperty("premium_item_title", premiumItem?.title)
                .addProperty("premium_item_amount", premiumItem?.amount)
                .addProperty("premium_item_type", premiumItem?.premiumType)
                .send()
    }

    /**
     * Changes only the button text. It does not restore the compound drawable that the confirm
     * handler removes.
     */
    fun setCTALabel() {
        requireView().findViewById<Button>(R.id.confirmBtn)?.text = getString(R.string.pay_now)
    }
}
