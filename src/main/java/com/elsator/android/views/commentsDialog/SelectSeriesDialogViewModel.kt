/*
 * Sits between a bottom-sheet fragment and `SelectSeriesDialogModule`. It forwards each request to
 * the module, and it receives each module callback and passes it on unchanged to the fragment.
 * Results therefore flow from module to view model to fragment, and the view model adds no logic
 * of its own.
 */
package com.elsator.android.views.commentsDialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.views.base.BaseViewModel
import java.io.File

class SelectSeriesDialogViewModel(fragment: BottomSheetDialogFragment) : BaseViewModel(),
    SelectSeriesDialogModule.Listener {

    val listener: SelectSeriesDialogModule.Listener
    val module: SelectSeriesDialogModule

    init {
        // The cast throws `ClassCastException` at construction if the fragment does not implement
        // `SelectSeriesDialogModule.Listener`.
        listener = fragment as SelectSeriesDialogModule.Listener
        // The module gets this view model, not the fragment, so every result passes through the
        // overrides below.
        module = SelectSeriesDialogModule(this)
    }

    fun getSeriesCategories() {
        module.getSeriesCategories()
    }

    fun createSeries(
        name: String?,
        categoryId: Int?,
        description: String?,
        languageId: Int?,
        image: File? = null
    ) = module.createSeries(name, categoryId, description, languageId, image)

    fun fetchProfileSeries(profileId: Int, page: Int) =
        module.fetchProfileSeries(profileId, page)

    /**
     * Each override relays its arguments unchanged to the fragment.
     */
    override fun onGetSeriesCategoriesSuccess(response: SeriesCreateResponse) =
        listener.onGetSeriesCategoriesSuccess(response)

    override fun onGetSeriesCategoriesFailure(code: Int, message: String) =
        listener.onGetSeriesCategoriesFailure(code, message)

    override fun onCreateSeriesSuccess(response: SeriesApiResponse) =
        listener.onCreateSeriesSuccess(response)

    override fun onCreateSeriesFailure(code: Int, message: String) =
        listener.onCreateSeriesFailure(code, message)

    override fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) =
        listener.onFetchProfileSeriesSuccess(response)

    override fun onFetchProfileSeriesFailure(code: Int, message: String) =
        listener.onFetchProfileSeriesFailure(code, message)
}
