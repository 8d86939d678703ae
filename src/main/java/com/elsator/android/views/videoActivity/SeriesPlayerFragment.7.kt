package com.elsator.android.views.videoActivity

import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.databinding.FragmentSeriesPlayerBinding
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SeriesFeedbackAdapter

class SeriesPlayerFragment : BaseFragment(), VideoActivityModule.Listener {

    private lateinit var binding: FragmentSeriesPlayerBinding

    private var seriesFeedbackAdapter: SeriesFeedbackAdapter? = null
    private var subscriptionRenewal: Renewal? = null

    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {
        fun createPlayerFeedFeatures() {
            // The callback can arrive after the fragment is detached or its activity is finishing,
            // so it returns before touching the binding or resources.
            if (!isAdded || activity == null || activity?.isFinishing == true) return

            binding.states.hideViewItself()
            val items = ArrayList<Any>()

            response.items?.let { similarList ->
                if (similarList.isNotEmpty()) {
                    // This integer entry goes ahead of the banners and series only when the
                    // similar list is non-empty. A null or empty list leaves items empty, which
                    // shows the empty state.
                    items.add(10)
                    
                    response.referAndEarn?.let {
                        it.type = "refer_and_earn"
                        items.add(it)
                    }
                    response.whatsappJoinBanner?.let {
                        items.add(it)
                    }
                    response.subscriptionRenewal?.let {
                        // The field is not cleared when a later response has no renewal.
                        subscriptionRenewal = it
                        it.type = "subscription_renewal"
                        items.add(it)
                    }
                    items.addAll(similarList)
                    binding.playAgain.visibility = View.VISIBLE
                }
            }

            if (items.isNotEmpty()) {
                response.videoCta?.let {
                    seriesFeedbackAdapter?.setVideoDataCta(it)
                }
                seriesFeedbackAdapter?.addItems(items, false, items.size)
            } else {
                binding.states.setEmptyStateTitleV2(getString(R.string.no_series_to_load))
            }
        }
        
        createPlayerFeedFeatures()
    }

    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        if (!isAdded || activity == null || activity?.isFinishing == true) return

        // If the adapter is null, the comparison is false and no empty state is shown.
        if (seriesFeedbackAdapter?.itemCount == 0) {
            binding.states.hideViewItself()
            binding.states.setEmptyStateTitleV2(message)
        }
    }

}
