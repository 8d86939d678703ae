/*
 * Shows a full-screen coach-mark dialog with a title and a horizontal list of series, taken from a
 * HomeDataItem passed in its arguments. newInstance puts the item in the Bundle, and
 * onActivityCreated reads it back. It then saves the coach-mark flag, fills the list and sets up
 * the dismiss taps. onCreateView inflates the layout on a transparent window, and onStart
 * stretches that window and sets its fade animation. Tapping a Series opens VideoActivity and
 * closes the dialog.
 */
package com.elsator.android.views.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.videoActivity.VideoActivity
import com.elsator.android.views.widgets.CustomRecyclerView

class PremiumSeriesCoachMarkDialog : DialogFragment() {

    companion object {
        val TAG: String = PremiumSeriesCoachMarkDialog::class.java.simpleName
        /**
         * Stores the item under the same "premium_item" key that onActivityCreated reads. If the
         * dialog is built with the plain constructor, homeDataItem stays null, so the title is
         * null and the list is empty.
         */
        fun newInstance(planItem: HomeDataItem): PremiumSeriesCoachMarkDialog {
            val args = Bundle()
            args.putParcelable("premium_item", planItem)
            val fragment = PremiumSeriesCoachMarkDialog()
            fragment.arguments = args
            return fragment
        }
    }

    var viewModel: PremiumDialogViewModel? = null
    var homeDataItem: HomeDataItem? = null

    private fun isDialogCancelable(isCancelable: Boolean){
        this.isCancelable = isCancelable
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the key is missing, homeDataItem keeps its current value, which is null on a fresh
        // instance.
        if (arguments != null && arguments!!.containsKey("premium_item")) {
            homeDataItem = arguments?.getParcelable("premium_item")
        }

        isDialogCancelable(true)

        // The flag is saved as soon as the dialog is set up, before any tap, so it is recorded
        // even if the user closes the dialog at once.
        SharedPreferenceManager.setFreeSeriesCoachMarkShown(true)

        // This must come after homeDataItem is read, because setPremiumSeriesVideos uses its title
        // and categorySeries.
        setPremiumSeriesVideos()

        requireView().findViewById<ConstraintLayout>(R.id.rootContainer)?.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.btnOk)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window's own background, so only what the inflated layout draws is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.bs_dialog_series_coach_mark, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Both dimensions are MATCH_PARENT, so the dialog covers the whole screen and the root
        // container can catch taps anywhere.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.DialogFadeAnimation)
    }

    /**
     * Every lookup goes through requireView(), so this may only run once onCreateView has returned
     * a view.
     */
    fun setPremiumSeriesVideos() {
        requireView().findViewById<ConstraintLayout>(R.id.topFreeCont)
            ?.setBackgroundColor(Color.parseColor("#1c2234"))
        requireView().findViewById<AppCompatTextView>(R.id.tvFreeSectionTitle)?.text = homeDataItem?.title
        val mContext = requireContext()
        val adapter = PremiumSeriesAdapter(mContext, object : PremiumSeriesAdapter.Listener {
            override fun onItemClick(position: Int, item: Any) {
                // Items that are not Series are ignored, and the dialog stays open.
                if (item is Series) {
                    startActivity(
                        VideoActivity.newInstance(
                            activity!!,
                            -1,
                            -1,
                            false,
                            null,
                            null,
                            "premium_series_coach_mark",
                            "free_series",
                            item
                        )
                    )
                    dismiss()
                }
            }

            override fun onPagination(page: Int, total: Int) {

            }

            override fun onScrollBack(isBack: Boolean) {

            }
        })
        // If categorySeries is null, nothing is added and the list shows empty.
        homeDataItem?.categorySeries?.let { adapter.addItems(it as ArrayList<Any>, false, it.size) }
        // The layout manager is set before the adapter, so the list lays out horizontally from its
        // first pass.
        requireView().findViewById<CustomRecyclerView>(R.id.rcvFreeSeries)?.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<CustomRecyclerView>(R.id.rcvFreeSeries)?.setSourceScreen("premium_coach_mark")
        requireView().findViewById<CustomRecyclerView>(R.id.rcvFreeSeries)?.adapter = adapter
        requireView().findViewById<CustomRecyclerView>(R.id.rcvFreeSeries)?.setItemViewedEvents()
    }

}
