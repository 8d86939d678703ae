/*
 * Shows a bottom sheet that hosts a ChatFormFragment for the form data passed under the "DATA"
 * argument. onCreate reads that data, and onCreateView inflates the themed layout and sets a show
 * listener on the dialog. onViewCreated styles the close button and title, then places the form
 * fragment in the container. The form fragment receives this sheet through a WeakReference, the
 * same data, and dismissBottomSheetOnButtonClick set to false.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.chat.model3.FormBottomSheetData
import app.chat.ui2.BackPressHandler
import app.chat.ui2.ChatFormFragment
import app.chat.ui2.LifecycleBottomSheetFragment
import app.dispatch.BottomSheetShowListener
import app.snippet2.clipToRoundedCorners
import app.snippet2.dpToPxFloat
import app.snippet2.setCircleBackground
import app.snippet2.setLabelSpec
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference
import app.network.model.inflateThemed

class ChatGenericBottomSheet : LifecycleBottomSheetFragment(), BackPressHandler, ChatFormFragment.ChatFormListener {

    var data: FormBottomSheetData? = null
    var listener: GenericBottomSheetListener? = null

    var closeButton: ZIconFontTextView? = null
    var titleView: ZTextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host Context does not implement GenericBottomSheetListener.
        listener = context as? GenericBottomSheetListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
        data = arguments?.getSerializable("DATA") as? FormBottomSheetData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedInflater = inflateThemed(inflater)
        val view = themedInflater.inflate(R.layout.fragment_chat_generic_bottom_sheet, container, false)

        // The dialog already exists when onCreateView runs, so the listener is in place before the
        // sheet is first shown.
        dialog?.setOnShowListener(
                BottomSheetShowListener(2)
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton = this.view?.findViewById<ZIconFontTextView>(R.id.closeButton)
        val container = (this.view?.findViewById<FrameLayout>(R.id.container))
        titleView = (this.view?.findViewById<ZTextView>(com.razorpay.R.id.title))

        // When there is no context, 12 dp is converted to pixels as the fallback.
        val cornerRadius = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_base)?.toFloat()?:dpToPxFloat(12f)

        titleView?.let { clipToRoundedCorners(it, cornerRadius) }

        context?.let { context ->
            closeButton?.setCircleBackground(
                ContextCompat.getColor(context, R.color.sushi_grey_400),
                null,
                null
            )

            // The close button dismisses the sheet directly instead of reporting to a listener.
            closeButton?.setOnClickListener {
                dismiss()
            }
        }

        val titleData = data?.title

        titleView?.setLabelSpec(
            LabelSpec.fromSource(47, titleData)
        )

        // The form is added only while this fragment is attached and its activity is neither
        // finishing nor destroyed. Otherwise the sheet shows no form.
        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            val transaction = childFragmentManager.beginTransaction()
            val formFragment = ChatFormFragment()
            // The form fragment holds this sheet only weakly, as its ChatFormListener.
            formFragment.weakRef = WeakReference(this)
            val formArguments = Bundle()
            formArguments.putSerializable("DATA", data)
            // The form gets the same data object the sheet received, with
            // dismissBottomSheetOnButtonClick set to false.
            formArguments.putBoolean("dismissBottomSheetOnButtonClick", false)
            formFragment.arguments = formArguments
            // replace removes whatever fragment is already in the container, and the transaction
            // is added to the child back stack.
            transaction.replace(
                R.id.container,
                formFragment
            ).addToBackStack(null).commit()
        }
    }

    override fun handleBack() {
    }

    /** An interface for communication between BottomSheet and Activity **/
    interface GenericBottomSheetListener {

    }
}
