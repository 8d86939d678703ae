/*
 * Stands between the library fragment and LibraryModule: requests from the fragment are forwarded
 * to the module, and every module callback is relayed unchanged to the fragment. The view model
 * itself implements LibraryModule.Listener, so results come back here first.
 */
package com.elsator.android.views.library

import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class LibraryViewModel(fragment: BaseFragment) :
    BaseViewModel(), LibraryModule.Listener {
    /**
     * The module is given this view model as its callback target.
     */
    private val module = LibraryModule(this)
    /**
     * The fragment must implement LibraryModule.Listener, or this cast throws when the view model
     * is constructed.
     */
    private val listener = fragment as LibraryModule.Listener

    fun fetchSeries(page : Int) {
        module.fetchSeries(page)
    }

    override fun onFetchSeriesApiSuccess(response: CategorySeriesApiResponse) {
        listener.onFetchSeriesApiSuccess(response)
    }

    override fun onFetchSeriesApiFailure(code: Int, message: String) {
        listener.onFetchSeriesApiFailure(code, message)
    }

    override fun onSaveUnsaveSuccess(action: String) {
        listener.onSaveUnsaveSuccess(action)
    }

    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
        listener.onSaveUnsaveFailure(code, message, action)
    }

    fun saveUnSaveSeries(seriesId: Int, action: String) {
        module.saveUnSaveSeries(seriesId, action)
    }
}
