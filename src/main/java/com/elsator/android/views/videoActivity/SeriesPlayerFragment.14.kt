package com.elsator.android.views.videoActivity

import android.os.Bundle
import android.view.View
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment

/**
 * Class to handle the video playback of series
 */
class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var binding: FragmentSeriesPlayerBinding
    var videoItems = ArrayList<VideoContentUnit>()
    var premiumPlan: PremiumItemPlan? = null
    private var series: Series? = null
    var startTime: Long = 0L
    private var videoItem: VideoContentUnit? = null
    var sourceScreen = ""
    var sourceSection = ""
    var viewModel: VideoActivityViewModel? = null
    private var isAdaptiveUrl = false
    private var show: Show? = null
    var isApiLoaded = false
    var isRenewalShown = false

    fun hideNoAdsBanner() {
        // Throws if called before binding has been assigned.
        binding.removeAdsBanner.root.visibility = View.GONE
    }

    companion object {
        val TAG: String = SeriesPlayerFragment::class.java.simpleName
        fun newInstance(
            series: Series? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            searchQuery: String? = null,
            show: Show? = null
        ): SeriesPlayerFragment {
            val fragment = SeriesPlayerFragment()
            val bundle = Bundle()

            // Each key is stored only when its value is non-empty, so an absent key is how a null
            // or empty argument reaches the fragment.
            if (CommonUtil.textIsNotEmpty(sourceScreen)) {
                bundle.putString("source_screen", sourceScreen)
            }

            if (CommonUtil.textIsNotEmpty(searchQuery)) {
                bundle.putString("search_query", searchQuery)
            }

            if (CommonUtil.textIsNotEmpty(sourceSection)) {
                bundle.putString("source_section", sourceSection)
            }

            series?.let {
                bundle.putParcelable("series", it)
            }

            show?.let {
                bundle.putParcelable("show", it)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

    fun isAdaptiveUrl(): Boolean {
        // A null videoItem or content gives false.
        return CommonUtil.textIsNotEmpty(videoItem?.content?.adaptiveMediaUrl)
    }


    fun isLastItem(): Boolean {
        // Compares the shared CommonUtil.pipCurrentVideoItem index with the last index of this
        // list. With an empty list the last index is -1, so this is true only when that index is
        // also -1.
        return CommonUtil.pipCurrentVideoItem == videoItems.size - 1
    }

    /**
     * The listener's save and feedback callbacks have no effect in this fragment.
     */
    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
    }

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
    }

    override fun onFeedbackSubmittedSuccess() {

    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {
    }

}
