/*
 * Bottom sheet that loads and lists the rejection reasons for one series. newInstance stores the
 * slug in the arguments, and onActivityCreated reads it back, obtains the view model through a
 * factory bound to this fragment and starts the fetch. onCreateView inflates the layout and
 * arranges for the sheet to open fully expanded. The Listener callbacks then hide the progress bar
 * and show either the reasons in a RecyclerView or an empty-state message, doing nothing once the
 * activity is gone or finishing.
 */
package com.elsator.android.views.seriesInfo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.data.model.Rejection
import com.elsator.android.databinding.BsDialogSeriesRejectionInfoBinding
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.RejectionInfoAdapter

class SeriesRejectionInfoDialog : BottomSheetBaseFragment(), SeriesRejectionInfoDialogModule.Listener {

    private lateinit var binding: BsDialogSeriesRejectionInfoBinding
    /**
     * Set in onActivityCreated and null before that.
     */
    var viewModel: SelectRejectionInfoDialogViewModel? = null
    var seriesSlug: String? = null
    var adapter: RejectionInfoAdapter? = null

    private fun isDialogCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }

    companion object {
        val TAG: String = "SeriesRejectionInfoDialog"

        fun newInstance(
            slug: String
        ): SeriesRejectionInfoDialog {
            val fragment = SeriesRejectionInfoDialog()
            val args = Bundle()
            // This key must match the one read back in onActivityCreated.
            args.putString("series_slug", slug)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            BottomSheetDialogFragmentFactory(this)
        )[SelectRejectionInfoDialogViewModel::class.java]


        // Without the argument, seriesSlug stays null and the fetch below still runs, with an
        // empty slug.
        if (arguments != null && requireArguments().containsKey("series_slug")) {
            with(requireArguments()) {
                seriesSlug = getString("series_slug")
            }
        }

        viewModel?.fetchSeriesRejections(seriesSlug ?: "")

        // Lets a back press or an outside tap dismiss the sheet.
        isDialogCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resize mode makes the window shrink when the keyboard opens instead of being covered by
        // it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        dialog?.setOnShowListener { dialogInterface ->
            val d: BottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the sheet container inside BottomSheetDialog; the !! throws
            // if it is not found.
            val sheetInternal: FrameLayout = d.findViewById<FrameLayout>(com.elsator.android.R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(sheetInternal)
            // Forcing STATE_EXPANDED on show skips the collapsed peek height, so the whole list is
            // visible at once.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        binding = BsDialogSeriesRejectionInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onFetchSeriesRejectionsFailure(
        code: Int,
        message: String
    ) {
        // Results can arrive after the fragment is detached, and requireActivity would then throw,
        // so the update is dropped.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility = View.GONE

        binding.states?.visibility = View.VISIBLE
        binding.states?.setData("", getString(com.elsator.android.R.string.no_items_to_load1), "")
    }

    override fun onFetchSeriesRejectionsSuccess(reasons: List<Rejection>) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding.progressBar?.visibility = View.GONE
        // For example, three reasons hide the empty state and fill the list, while an empty list
        // falls to the else branch.
        if (reasons.isNotEmpty()) {
            binding.states?.visibility = View.GONE
            setAdapter(reasons)
        } else {
            // An empty result shows the message only when nothing is listed yet, so a list already
            // on screen stays visible.
            if (adapter == null || adapter?.itemCount == 0) {
                binding.states?.visibility = View.VISIBLE
                binding.states?.setData("", getString(com.elsator.android.R.string.no_items_to_load1), "")
            }
        }
    }

    private fun setAdapter(reasons: List<Rejection>) {
        // A new adapter and layout manager are built on each call, replacing whatever was shown
        // before.
        adapter = RejectionInfoAdapter(requireActivity(), reasons)
        binding.rcvItems?.layoutManager = LinearLayoutManager(requireActivity())

        binding.rcvItems?.adapter = adapter
    }
}
