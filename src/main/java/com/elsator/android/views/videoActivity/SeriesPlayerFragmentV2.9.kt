package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.firebaseperf.ScreenReadyMonitor
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SeriesPlayerRecommendationsAdapter

class SeriesPlayerFragmentV2 : BaseFragment(),
    VideoActivityModule.Listener {
    lateinit var binding: FragmentSeriesPlayerV2Binding
    private lateinit var screenReadyMonitor: ScreenReadyMonitor
    private var isScrollObserverAdded: Boolean = false
    private var similarSeriesAdapter: SeriesPlayerRecommendationsAdapter? = null
    private var onScrollApiCalled = false

    override fun onSimilarSeriesAPISuccess(listResponse: SeriesApiResponse, error: String?) {
        // Skips the update once the fragment is detached or its activity is finishing, except in
        // picture-in-picture mode, where the list is still updated.
        if ((!isAdded || activity == null || requireActivity().isFinishing) && !isInPictureInPictureMode
        ) {
            return
        }

        // Cleared so a later scroll can request more results.
        onScrollApiCalled = false
        // A non-null error is not a failure. "show_series" (any case) refreshes the series from
        // the first item, and any other value leaves the list alone.
        error?.let {
            if (it.equals("show_series", true)) {
                listResponse.items?.takeIf { items -> items.isNotEmpty() }?.let { items ->
                    similarSeriesAdapter?.updateAllSeries(response = items[0])
                }
            }
        } ?: kotlin.run {
            val finalList = ArrayList<HomeDataItem>()
            // The actions row always goes first, ahead of any similar series.
            finalList.add(setSeriesActions())
            listResponse.items?.takeIf {
                it.isNotEmpty()
            }?.let { finalList.addAll(it) }

            similarSeriesAdapter?.addData(list = finalList, isRefresh = false)
            binding.rcvItems.scrollToPosition(0)
        }

        // The scroll observer is attached only on the first successful response.
        if (!isScrollObserverAdded) {
            isScrollObserverAdded = true
            recyclerViewObserver()
        }

        screenReadyMonitor.stopTrace("success")
    }

    override fun onSimilarSeriesAPIFailure(errorCode: Int, message: String) {
        if (!isAdded || (activity == null || requireActivity().isFinishing)) return
        val finalList = ArrayList<HomeDataItem>()
        // On failure the list still gets the actions row, on its own.
        finalList.add(setSeriesActions())
        similarSeriesAdapter?.addData(list = finalList, isRefresh = false)
        binding.rcvItems.scrollToPosition(0)
        screenReadyMonitor.stopTrace("failure")
    }

    override fun onVerifyPaymentSuccess(order: Order) {
        super.onVerifyPaymentSuccess(order)
    }

    override fun onVerifyPaymentFailure(errorCode: Int, error: String) {
        super.onVerifyPaymentFailure(errorCode, error)
    }

    override fun onVideoCUDeleteAPISuccess(
        apiCode: Int,
        type: String,
        response: BasicResponse
    ) {
        super.onVideoCUDeleteAPISuccess(apiCode, type, response)
    }

    override fun onVideoCUDeleteAPIFailure(
        apiCode: Int,
        type: String,
        errorCode: Int,
        error: String
    ) {
        super.onVideoCUDeleteAPIFailure(apiCode, type, errorCode, error)
    }
}
