/*
 * Forwards the series screen's requests from an activity to a SeriesCreatorModule and passes every
 * module callback back to that activity unchanged. The view model is itself the module's listener.
 * The activity must implement SeriesCreatorModule.Listener; otherwise the cast at construction
 * throws ClassCastException.
 */
package com.elsator.android.views.seriesDetails

import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel
import java.io.File

class SeriesCreatorViewModel(activity: BaseActivity) : BaseViewModel(), SeriesCreatorModule.Listener {

    /**
     * The module is given this view model as its listener, so its results arrive here before they
     * are relayed.
     */
    private val module = SeriesCreatorModule(this)
    /**
     * The cast runs once, when the view model is constructed.
     */
    private val listener = activity as SeriesCreatorModule.Listener

    fun fetchCategories(page: Int) {
        module.fetchCategories(page)
    }

    override fun onCategoriesAPISuccess(response: CategoriesApiResponse) {
        listener.onCategoriesAPISuccess(response)
    }

    override fun onCategoriesAPIFailure(code: Int, message: String) {
        listener.onCategoriesAPIFailure(code, message)
    }


    fun getSeries(slug: String) {
        module.getSeries(slug)
    }

    override fun onGetSeriesAPISuccess(response: SeriesCreateResponse) {
        listener.onGetSeriesAPISuccess(response)
    }

    override fun onGetSeriesAPIFailure(code: Int, message: String) {
        listener.onGetSeriesAPIFailure(code, message)
    }

    override fun onUpdateSeriesAPISuccess(response: SeriesCreateResponse) {
        listener.onUpdateSeriesAPISuccess(response)
    }

    override fun onUpdateSeriesAPIFailure(code: Int, message: String) {
        listener.onUpdateSeriesAPIFailure(code, message)
    }

    /**
     * The file defaults to null, so callers can update only the text fields.
     */
    fun updateSeries(slug: String, title: String?, description: String?, tags: String?, order: Int?, file: File? = null) {
        module.updateSeries(slug, title, description, tags, order, file)
    }
}
