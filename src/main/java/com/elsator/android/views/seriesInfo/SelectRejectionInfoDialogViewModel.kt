/*
 * Bridges a rejection-reasons dialog to SeriesRejectionInfoDialogModule: the fetch is delegated to
 * the module, and the module's success and failure callbacks are forwarded unchanged to the
 * hosting fragment.
 */
package com.elsator.android.views.seriesInfo

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.Rejection
import com.elsator.android.views.base.BaseViewModel

class SelectRejectionInfoDialogViewModel(fragment: BottomSheetDialogFragment): BaseViewModel(), SeriesRejectionInfoDialogModule.Listener {

    val module = SeriesRejectionInfoDialogModule(this)
    /**
     * The cast throws ClassCastException at construction if the fragment does not implement the
     * listener interface.
     */
    val listener = fragment as SeriesRejectionInfoDialogModule.Listener


    fun fetchSeriesRejections(slug: String) {
        module.fetchSeriesRejections(slug)
    }

    override fun onFetchSeriesRejectionsFailure(code: Int, message: String) {
        listener.onFetchSeriesRejectionsFailure(code, message)
    }

    override fun onFetchSeriesRejectionsSuccess(reasons: List<Rejection>) {
        listener.onFetchSeriesRejectionsSuccess(reasons)
    }
}
