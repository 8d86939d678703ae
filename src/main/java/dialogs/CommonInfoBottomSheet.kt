/*
 * Shows an informational bottom sheet with a heading, description, icon and one action button, all
 * taken from fragment arguments or filled with fixed defaults. newInstance packs the arguments,
 * onCreateView inflates the binding, and onActivityCreated fills the views and wires the button to
 * ClickDispatcher. The binding lives only between onCreateView and onDestroyView. Analytics events
 * are sent when the views are filled and again on every onStart.
 */
package dialogs

import analytics4.AnalyticsLogger
import app.adapters.ClickDispatcher
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.elsator.android.R
import app.container.ElsatorBottomSheetFragment
import app.viewbinding.BottomSheetInfoBinding
import app.dispatch.BottomSheetShowListener

class CommonInfoBottomSheet : ElsatorBottomSheetFragment() {

    private var binding: BottomSheetInfoBinding? = null

    companion object {
        /**
         * Only non-null values are put in the bundle. An absent key later falls back to that
         * field's default, so newInstance(title = "X") shows heading "X" with the default
         * description, "Okay" button and default icon.
         */
        fun newInstance(
            title: String? = null,
            description: String? = null,
            buttonText: String? = null,
            iconResId: Int? = null
        ): CommonInfoBottomSheet {
            return CommonInfoBottomSheet().apply {
                arguments = Bundle().apply {
                    title?.let { putString("title", it) }
                    description?.let { putString("description", it) }
                    buttonText?.let { putString("buttonText", it) }
                    iconResId?.let { putInt("iconResId", it) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        binding = BottomSheetInfoBinding.inflate(inflater, container)
        dialog?.setOnShowListener(BottomSheetShowListener(1))

        // Every later binding!! access assumes this view still exists, so they must run before
        // onDestroyView clears it.
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Analytics records an empty string when an argument is missing, even though the screen
        // then shows a default text.
        val analyticsTitle = arguments?.getString("title") ?: ""
        val analyticsDesc = arguments?.getString("description") ?: ""

        AnalyticsLogger.createEvent("common_info_bottom_sheet_viewed")
            .putParam("common_info_title", analyticsTitle)
            .putParam("common_info_description", analyticsDesc).send()


        val title = arguments?.getString("title") ?: "How autopay works?"
        val desc = arguments?.getString("description")
            ?: "Amount will be charged automatically every month after your trial ends."
        val btnText = arguments?.getString("buttonText") ?: "Okay"
        // This is null only when arguments is null. Because newInstance always sets a Bundle, an
        // instance built that way always gets the given icon or the default one.
        val iconRes = arguments?.getInt("iconResId", R.drawable.ic_autopay_white)

        binding!!.tvHeading.text = title
        binding!!.tvTitle.text = desc
        binding!!.btnAction.text = btnText
        iconRes?.let { binding!!.ivIcon.setImageResource(it) }

        // The displayed title and description, defaults included, are what the click handler
        // receives.
        binding!!.btnAction.setOnClickListener(ClickDispatcher(this, title, 23, desc))

        isCancelable = true
    }

    override fun onStart() {
        super.onStart()

        // onStart runs every time the fragment becomes started, so one "viewed" event can be
        // followed by several "shown" events.
        val analyticsTitle = arguments?.getString("title") ?: ""

        AnalyticsLogger.createEvent("common_info_bottom_sheet_shown").putParam("common_info_title", analyticsTitle).send()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
