/*
 * Passes series intro loading and save or unsave requests to a SeriesDetailPresenter and relays
 * each result callback unchanged to the activity. The presenter gets this controller as its view,
 * so every result passes through here first.
 */
package app.series.intro

import app.container.PremiumPaymentPresenter
import com.elsator.android.data.model.SeriesApiResponse

class SeriesActionController(activity: Any) : PremiumPaymentPresenter(activity),
    SeriesDetailPresenter.SeriesDetailView {
        
    private val presenter = SeriesDetailPresenter(this)
    /**
     * This cast throws ClassCastException during construction unless the activity implements
     * SeriesDetailView.
     */
    private val listener = activity as SeriesDetailPresenter.SeriesDetailView

    override fun onSaveError(
        code: Int,
        message: String,
        action: String,
    ) {
        listener.onSaveError(code, message, action)
    }

    override fun onIntroLoaded(response: SeriesApiResponse) {
        listener.onIntroLoaded(response)
    }

    override fun onIntroError(code: Int, message: String) {
        listener.onIntroError(code, message)
    }

    override fun onSaveSuccess(action: String) {
        listener.onSaveSuccess(action)
    }

    /**
     * A null episodeId is passed on to the presenter unchanged.
     */
    fun loadIntroSeries(slug: String, episodeId: String?) {
        presenter.loadSeriesDetail(slug, episodeId)
    }

    /**
     * action is forwarded as given and comes back in onSaveSuccess or onSaveError.
     */
    fun saveOrUnsaveSeries(seriesId: Int, action: String) {
        presenter.saveUnsave(seriesId, action)
    }
}
