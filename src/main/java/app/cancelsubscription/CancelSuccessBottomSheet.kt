/*
 * Shows a non-cancelable bottom sheet confirming a subscription cancellation. Its texts come from
 * a CancelSubscriptionCancelResponse parcelable stored under the "response" argument key. onCreate
 * and onCreateDialog block back and outside-tap closing, and onCreateView builds binding.
 * onViewCreated then fills the texts and wires the Done button to DoneClickListener. Analytics
 * events go out when the view is created, on each onStart and on dismissal. Each handler reads the
 * argument again, so a missing response gives empty-string params.
 */
package app.cancelsubscription

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import analytics4.AnalyticsLogger
import app.viewbinding.CancelSuccessBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelResponse

class CancelSuccessBottomSheet : BottomSheetDialogFragment(){

    /**
     * Scoped to the activity's ViewModelStore, so the instance is shared with anything else using
     * that store and outlives this sheet. CancelSuccessViewModelFactory runs only when the store
     * has no instance yet. The Lazy is exposed so DoneClickListener can read value itself.
     */
    val viewModel: Lazy<CancelSuccessViewModel> = createViewModelLazy(
        CancelSuccessViewModel::class,
        { requireActivity().viewModelStore },
        { CancelSuccessViewModelFactory() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_cancel_success, container, false)
        // Binds the inflated layout; reports the first required view that is missing
        var missingId = R.id.btnDone
        // missingId always holds the ID about to be checked, so a failed lookup leaves it naming
        // the view that was not found.
        val btnDone = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnDone)
        if (btnDone != null) {
            // ivAutopay and tvAutopay must be present in the layout but are not passed to
            // CancelSuccessBinding.
            missingId = R.id.ivAutopay
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivAutopay) != null) {
                missingId = R.id.tvAutopay
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAutopay) != null) {
                    missingId = R.id.tvHeading
                    val tvHeading = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvHeading)
                    if (tvHeading != null) {
                        missingId = R.id.tvIcon
                        val tvIcon = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvIcon)
                        if (tvIcon != null) {
                            missingId = R.id.tvStatus
                            val tvStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvStatus)
                            if (tvStatus != null) {
                                missingId = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                                if (tvTitle != null) {
                                    // The layout's root must be a LinearLayout; any other root
                                    // type makes this cast throw ClassCastException.
                                    val root = view as LinearLayout
                                    binding = CancelSuccessBinding(root, btnDone, tvHeading, tvIcon, tvStatus, tvTitle)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without tvStatus ends
        // here with missingId = R.id.tvStatus.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val response =
            arguments?.getParcelable<CancelSubscriptionCancelResponse>("response")

        // resData stays null when the argument is absent. Every use below goes through ?. or
        // orEmpty, so the sheet then shows empty texts instead of failing.
        val resData = response?.data



            // Sent once per view creation and includes the whole response's toString; null fields
            // become empty strings.
            val viewedEvent = AnalyticsLogger.createEvent("cancel_success_bottom_sheet_viewed")
            viewedEvent.putParam(
                    "cancel_success_title",
                    resData?.title ?: ""
                )
            viewedEvent.putParam(
                    "cancel_success_subtitle",
                    resData?.sub_title ?: ""
                )
            viewedEvent.putParam(
                    "cancel_success_bold_text",
                    resData?.bold_sub_title_text ?: ""
                )
            viewedEvent.putParam(
                    "cancel_success_icon",
                    resData?.icon ?: ""
                )
            viewedEvent.putParam(
                    "cancel_success_status",
                    resData?.display_autopay_status ?: ""
                )
            viewedEvent.putParam(
                    "cancel_success_response_data",
                    response?.toString() ?: ""
                )
            viewedEvent.send()

        // Set icon
        binding!!.tvIcon.setText(
            resData?.icon
        )

        // Set subtitle with the bold text colored white
        val subtitle = resData?.sub_title.orEmpty()
        val subBold = resData?.bold_sub_title_text.orEmpty()
        // whiteColor is the base color for the whole subtitle view, while white is applied only to
        // the bold part through spans.
        val whiteColor = ContextCompat.getColor(requireContext(), R.color.white_6)
        val white = ContextCompat.getColor(requireContext(), android.R.color.white)

        // The case-insensitive match styles the subtitle's own casing, first occurrence only.
        // Subtitle "Autopay is OFF" with bold "off" gives start 11 and end 14, so "OFF" turns
        // white and bold.
        val subtitleSpannable = if (subBold.isNotBlank() && subtitle.contains(subBold, ignoreCase = true)) {
            // subtitle contains the bold text; find it and apply white + bold
            val start = subtitle.indexOf(subBold, ignoreCase = true)
            val end = start + subBold.length
            SpannableString(subtitle).apply {
                setSpan(ForegroundColorSpan(white), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (subBold.isNotBlank()) {
            // subtitle and bold are separate; append white bold text
            SpannableString("$subtitle $subBold").apply {
                // The bold text starts after the subtitle plus the inserted space. Subtitle
                // "Cancelled" with bold "Autopay off" gives "Cancelled Autopay off", s = 10, e =
                // 21. An empty subtitle still leaves a leading space and s = 1.
                val s = subtitle.length + 1
                val e = s + subBold.length
                setSpan(ForegroundColorSpan(white), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // A blank bold text leaves the subtitle unstyled.
            SpannableString(subtitle)
        }

        // Spans override this base color only inside the bold range.
        binding!!.tvTitle.setTextColor(whiteColor)
        binding!!.tvTitle.setText(subtitleSpannable)
        binding!!.tvHeading.setText(resData?.title.orEmpty())
        // Set status
        binding!!.tvStatus.setText(resData?.display_autopay_status)

        // Set done button click listener
        binding!!.btnDone.setOnClickListener(DoneClickListener(this, response))
    }

    /**
     * Runs on every start, so this shown event can repeat each time the sheet comes back to the
     * foreground, unlike the viewed event.
     */
    override fun onStart() {
        super.onStart()

        val response = arguments?.getParcelable<CancelSubscriptionCancelResponse>("response")

        val resData = response?.data

        // Analytics: Cancel Success Bottom Sheet Shown

        val shownEvent = AnalyticsLogger.createEvent("cancel_success_bottom_sheet_shown")
        shownEvent.putParam("cancel_success_title", resData?.title ?: "")
        shownEvent.putParam(
            "cancel_success_status",
            resData?.display_autopay_status ?: ""
        )
        shownEvent.send()


    }

    /**
     * Non-null from a successful onCreateView until onDestroyView; the !! uses in onViewCreated
     * rely on that order.
     */
    private var binding: CancelSuccessBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CancelSubscriptionBottomSheetStyle)
        // Together with setCanceledOnTouchOutside(false) in onCreateDialog, back presses and
        // outside taps do not close the sheet; dismiss() calls such as the Done button's do.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnShowListener(SheetShowListener(dialog, this))

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep them after its view is
        // destroyed.
        binding = null
    }

    /**
     * Runs on every dismissal, including the one the Done button starts, so a Done tap produces
     * both the done-clicked and the dismissed events.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val response = arguments?.getParcelable<CancelSubscriptionCancelResponse>("response")

        val resData = response?.data

        val analyticEvent = AnalyticsLogger.createEvent("cancel_success_bottom_sheet_dismissed")
        analyticEvent.putParam(
            "cancel_success_title", resData?.title ?: ""
        )
        analyticEvent.putParam(

            "cancel_success_status", resData?.display_autopay_status ?: ""
        )
        analyticEvent.send()

    }

}
