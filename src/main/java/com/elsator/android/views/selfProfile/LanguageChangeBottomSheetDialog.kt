/*
 * Shows a bottom sheet that lists the user's available languages, lets the user pick one and sends
 * the choice to the server through LanguageChangeViewModel. onCreateView inflates the view.
 * onActivityCreated then builds the view model, wires the buttons and fills the list from
 * userConfig, preselecting the first entry marked as selected. Proceed sends the adapter's first
 * selected language. On success the sheet saves the new language with SharedPreferenceManager and
 * publishes RESTART_APP on RxBus, and on failure it shows a toast.
 */
package com.elsator.android.views.selfProfile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.Language
import com.elsator.android.data.model.UserResponse
import com.elsator.android.databinding.BsDialogChangeLanguageBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.phoneAuth.LanguageChangeAdapter

class LanguageChangeBottomSheetDialog : BottomSheetBaseFragment(), LanguageChangeModule.Listener {
    companion object {
        val TAG: String = "LanguageChangeBottomSheetDialog"
        fun newInstance(
        ): LanguageChangeBottomSheetDialog {
            return LanguageChangeBottomSheetDialog()
        }
    }
    
    private lateinit var binding: BsDialogChangeLanguageBinding
    private var viewModel: LanguageChangeViewModel? = null
    private var adapter: LanguageChangeAdapter? = null
    
    /**
     * Runs from the show listener set in onCreateView, and opens the sheet fully expanded and
     * draggable instead of at its collapsed height.
     */
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val sheetInternal = bottomSheetDialog.findViewById<View>(
            com.elsator.android.R.id.design_bottom_sheet
        )!! as FrameLayout?
        sheetInternal?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }
                    
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory is given this fragment, and LanguageChangeViewModel casts its fragment to
        // LanguageChangeModule.Listener, which this class implements, so callbacks come back here.
        viewModel = ViewModelProvider(
            this,
            BottomSheetDialogFragmentFactory(this),
        ).get(LanguageChangeViewModel::class.java)
        binding.proceedFL.setOnClickListener(this::onProceedClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
        // Load Data
        val config = userConfig
        // With no user config or no languages, the list is empty and nothing is preselected.
        val langs = config?.languages ?: listOf()
        // A click on any row enables Proceed and makes it fully opaque, and the position and
        // language arguments are not read.
        adapter = LanguageChangeAdapter(
            requireContext(),
            langs,
        ) { position: Int, language: Language ->
            binding.proceedFL.isEnabled = true
            binding.proceedFL.alpha = 1f
        }
        // Only the first language whose isSelected is true is marked, and a null lang is passed as
        // an empty string.
        for (lan in langs) {
            if (lan.isSelected == true) {
                adapter?.setSelectedlanguage(lan.lang ?: "")
                break
            }
        }
        binding.rcvItems.adapter = adapter
        binding.rcvItems?.layoutManager =
            WrapContentLinearLayoutManager(requireContext())
        // Back presses and taps outside do not dismiss the sheet, so it closes only through the
        // close button or a successful update.
        isCancelable = false
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogChangeLanguageBinding.inflate(inflater, container, false)
        // setupBottomSheet runs each time the dialog is shown, not here while the view is being
        // inflated.
        dialog?.setOnShowListener { setupBottomSheet(it) }
        return binding.root
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
    
    private fun onCloseClick(view: View) {
        dismiss()
    }
    
    private fun onProceedClick(view: View) {
        viewModel?.apply {
            val language = adapter?.getSelectedValues()?.get(0)?.lang!!
            updateMe(language)
        }
    }
    
    private fun isDialogCancelable(flag: Boolean) {
        this.isCancelable = flag
    }
    
    /**
     * A failure only shows a toast, and the sheet stays open so the user can press Proceed again.
     */
    override fun onUpdateMeApiFailure(code: Int, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
    
    /**
     * The module has already saved the response's user before this runs. This then copies only
     * appLanguage into selfUser and saves selfUser, replacing that earlier save. The language
     * preference falls back to "hi" when appLanguage is null, and RESTART_APP is published before
     * the sheet is dismissed.
     */
    override fun onUpdateMeApiSuccess(response: UserResponse) {
        selfUser?.appLanguage = response.user?.appLanguage
        SharedPreferenceManager.setUser(selfUser!!)
        SharedPreferenceManager.setAppLanguage(selfUser?.appLanguage ?: "hi")
        RxBus.publish(RxEvent.Action(RxEventType.RESTART_APP))
        dismiss()
    }
}
