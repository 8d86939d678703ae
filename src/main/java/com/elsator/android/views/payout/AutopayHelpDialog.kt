/*
 * Shows a bottom sheet about autopay, with a heading, subtitle, button label and icon, and closes
 * it when the button is tapped. The text comes from a parcelled PremiumCta and the arguments
 * bundle. newInstance stores only the cta, so the button text and icon use their fallbacks unless
 * other arguments are set. The sheet opens at full height once it is shown.
 */
package com.elsator.android.views.payout

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import app.container.ElsatorBottomSheetFragment
import app.viewbinding.BottomSheetInfoBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.PremiumCta

class AutopayHelpDialog : ElsatorBottomSheetFragment() {
    private lateinit var binding: BottomSheetInfoBinding
    private var cta: PremiumCta? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = BottomSheetInfoBinding.inflate(inflater, container)
        // This runs when the dialog appears, after the view exists. With skipCollapsed and
        // STATE_EXPANDED, the sheet opens at full height and never rests half-way.
        dialog?.setOnShowListener {
            (it as? BottomSheetDialog)?.behavior?.run {
                isFitToContents = false
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            if (it.containsKey("cta")) {
                cta = it.getParcelable("cta")
            }
        }

        val title = cta?.title ?: "How autopay works?"
        val subTitle = cta?.subTitle ?: "Amount will be charged automatically every month after your trial ends."
        val buttonText = arguments?.getString("buttonText") ?: "Okay"
        // getInt returns R.drawable.ic_question1 when the key is absent, so this is null only when
        // there are no arguments at all.
        @DrawableRes
        val iconResId = arguments?.getInt("iconResId", R.drawable.ic_question1)

        binding.tvHeading.text = title
        binding.tvTitle.text = subTitle
        binding.btnAction.text = buttonText
        // The cast assumes the icon's parent gives it margin-capable layout params; any other
        // params type throws here. The params are assigned back so the cleared marginEnd takes
        // effect.
        val layoutParams = binding.ivIcon.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginEnd = 0
        binding.ivIcon.layoutParams = layoutParams

        iconResId?.let {
            binding.ivIcon.setImageResource(it)
        }

        binding.btnAction.setOnClickListener {
            dismiss()
        }

        binding.tvHeading.text = cta?.title
        binding.tvTitle.text = cta?.subTitle

        // Lets a back press or an outside tap dismiss the sheet.
        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(cta: PremiumCta) = AutopayHelpDialog().apply {
            val bundle = Bundle()
            bundle.putParcelable("cta", cta)
            arguments = bundle
        }
    }
}
