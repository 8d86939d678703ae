/*
 * Bottom sheet whose title, subtitle, button text and icon come from a SubscriptionCancelFlowState
 * passed under the "data" argument key. onCreateView inflates and binds the layout and installs
 * show preset 0. onActivityCreated runs afterwards, reads the state and fills the views.
 */
package app.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import analytics4.ImageLoader
import app.bottomsheet.BaseBottomSheetFragment
import com.elsator.android.databinding.BsDialogHowToRestartPlanBinding
import com.elsator.android.R
import com.elsator.android.data.model.SubscriptionCancelFlowState
import android.content.DialogInterface

class HowToRestartPlanDialog : BaseBottomSheetFragment() {

  /**
   * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: BsDialogHowToRestartPlanBinding

  var cancelFlowState: SubscriptionCancelFlowState? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Without the key the state stays null, so each text is set to null and the icon loader
    // receives a null source.
    if (arguments?.containsKey("data") == true) {
      cancelFlowState = arguments?.getParcelable<SubscriptionCancelFlowState>("data")
    }

    binding.tvTitle.text = cancelFlowState?.title
    binding.subtextTv.text = cancelFlowState?.subTitle
    binding.btnCta.text = cancelFlowState?.cta
    ImageLoader.loadWithPlaceholder(binding.ivIcon, cancelFlowState?.icon)
    // Close and CTA share one listener class, told apart by 0 and 1.
    binding.ivClose.setOnClickListener(DialogClickListener(this, 0))
    binding.btnCta.setOnClickListener(DialogClickListener(this, 1))
    setCancelable(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val dialog = dialog
    dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    val v = inflater.inflate(R.layout.bs_dialog_how_to_restart_plan, container, false)
    binding = BsDialogHowToRestartPlanBinding.bind(v)
    // Preset 0 opens the sheet half-expanded and draggable once it is shown.
    dialog?.setOnShowListener(
      BottomSheetShowListener(0)
    )

    return binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
  }
}
