/*
 * Shows the series-completed screen as a fragment. newInstance packs the guidebook, series and
 * module into the arguments. onViewCreated unpacks them, creates the view model and colors the
 * container and Next button, and onResume then records one "series_completed" event. The success
 * callback stores moduleCompletedPopUp and guidebookCompleted and copies both into the guidebook.
 * Next then opens GuideBookLevelUpActivity with that guidebook when a module popup is due, and
 * finishes a hosting VideoActivity.
 */
package com.elsator.android.views.guideBookPopups

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.GuideBook
import com.elsator.android.data.model.GuideBookModule
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.videoActivity.VideoActivity

class GuideBookSeriesCompletedActivity : BaseFragment(), GuideBookSeriesCompletedModule.IModuleListener {

    var viewModel: GuideBookSeriesCompletedViewModel? = null
    var series: Series? = null
    var guideBook: GuideBook? = null
    var guideBookModule: GuideBookModule? = null
    /**
     * Only onGuideBookRecordAPISuccess sets this. While it is false, Next only closes the host.
     */
    var moduleCompletedPopUp: Boolean = false
    /**
     * Guards onResume so the event is recorded once per fragment instance, even when the fragment
     * resumes again.
     */
    var isApiCalled: Boolean = false
    var guidebookCompleted: Boolean = false

    companion object {

        /**
         * Only non-null values are stored, under the IntentExtras keys that onViewCreated reads
         * back.
         */
        fun newInstance(
                videoItem: VideoContentUnit, guideBook: GuideBook? = null, series: Series? = null,
                module: GuideBookModule? = null
        ): GuideBookSeriesCompletedActivity {
            val fragment = GuideBookSeriesCompletedActivity()
            val bundle = Bundle()
            if (guideBook != null) {
                bundle.putParcelable(IntentExtras.EXTRA_SLUG, guideBook)
            }

            if (series != null) {
                bundle.putParcelable(IntentExtras.EXTRA_SERIES, series)
            }

            if (module != null) {
                bundle.putParcelable(IntentExtras.EXTRA_MODULE, module)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    object IntentExtras {
        const val EXTRA_SLUG = "guidebook"
        const val EXTRA_SERIES = "series"
        const val EXTRA_MODULE = "module"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.activity_guidebook_streak, container, false)
       val detailContainer = view.findViewById<ConstraintLayout>(R.id.detailContainer)
        // If the layout defines a transition, this keeps its animations from spreading to the
        // parent views.
        detailContainer?.layoutTransition?.setAnimateParentHierarchy(false)
        return view
    }


    override fun onResume() {
        super.onResume()

        // In the fragment lifecycle onViewCreated runs before onResume, so viewModel and the ids
        // are already set here. Ids of absent arguments are sent as null.
        if (!isApiCalled){
            isApiCalled = true
        viewModel?.guideBookRecordEvents(series?.id,  guideBook?.id, guideBookModule?.id,"series_completed")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactory(this))[GuideBookSeriesCompletedViewModel::class.java]

        if (arguments?.containsKey(IntentExtras.EXTRA_SERIES) == true) {
            series = arguments?.getParcelable(
                    IntentExtras.EXTRA_SERIES
            )
        }

        if (arguments?.containsKey(IntentExtras.EXTRA_SLUG) == true) {
            guideBook = arguments?.getParcelable(
                    IntentExtras.EXTRA_SLUG
            )
        }

        if (arguments?.containsKey(IntentExtras.EXTRA_MODULE) == true) {
            guideBookModule = arguments?.getParcelable(
                    IntentExtras.EXTRA_MODULE
            )
        }


        // A color that CommonUtil.textIsNotEmpty rejects falls back to the fixed "#C1C1C1" for
        // both the container and the Next text.
        if (CommonUtil.textIsNotEmpty(guideBook?.color)) {
            val detailContainer = requireView().findViewById<ConstraintLayout>(R.id.detailContainer)
            detailContainer?.setBackgroundColor(Color.parseColor(guideBook?.color))

            val btnNext = requireView().findViewById<MaterialButton>(R.id.btnNext)
            btnNext?.setTextColor(Color.parseColor(guideBook?.color))

        } else {
            val detailContainer = requireView().findViewById<ConstraintLayout>(R.id.detailContainer)
            detailContainer?.setBackgroundColor(Color.parseColor("#C1C1C1"))
            val btnNext = requireView().findViewById<MaterialButton>(R.id.btnNext)
            btnNext?.setTextColor(Color.parseColor("#C1C1C1"))
        }

        val btnNext = requireView().findViewById<MaterialButton>(R.id.btnNext)
        btnNext?.apply {
            this.setOnClickListener {
               // Both checks run in turn. With a pending module popup the level-up screen starts,
               // and then the hosting VideoActivity finishes.
               if(moduleCompletedPopUp)
                   GuideBookLevelUpActivity.startActivity(requireContext(), guideBook, null, null)

               if(activity is VideoActivity)
                   (activity as VideoActivity).finish()

            }
        }


    }

    /**
     * A failed call leaves both flags false.
     */
    override fun onGuideBookRecordAPIFailure(msg: Int, errorMessage: String) {

    }
    /**
     * guideBook is updated because Next passes this same object to GuideBookLevelUpActivity, whose
     * onCreate reads guidebookCompleted.
     */
    override fun onGuideBookRecordAPISuccess(response: BasicResponse) {
        moduleCompletedPopUp = response.moduleCompletedPopUp
        guidebookCompleted = response.guidebookCompleted
        guideBook?.moduleCompletedPopUp = moduleCompletedPopUp
        guideBook?.guidebookCompleted = guidebookCompleted

    }
}
