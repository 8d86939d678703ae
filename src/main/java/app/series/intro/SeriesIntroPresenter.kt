/*
 * Presenter for the series intro sheet, which sits between the view and SeriesIntroAdapter. Loads
 * and save toggles go to repository4. The adapter's results come back through the
 * SeriesIntroListener methods here, and each is forwarded unchanged to view7. playSeries, openQna
 * and saveSeries do not use the network: they run a SeriesIntroClickListener branch on the view.
 */
package app.series.intro

import app.container.PremiumPaymentPresenter
import app.container.ElsatorBottomSheetFragment
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

class SeriesIntroPresenter(activity: ElsatorBottomSheetFragment) : PremiumPaymentPresenter(activity), SeriesIntroAdapter.SeriesIntroListener {

    /**
     * The adapter is given this presenter as its listener, so its results come back through the
     * overrides below.
     */
    val repository4 = SeriesIntroAdapter(this)
    var currentSlug: String? = null
    /**
     * The cast happens at construction, so a fragment that does not implement SeriesIntroListener
     * throws ClassCastException when the presenter is created.
     */
    val view7: SeriesIntroAdapter.SeriesIntroListener = activity as SeriesIntroAdapter.SeriesIntroListener


    /**
     * When unit is left at null, the adapter chooses the episode.
     */
    fun loadIntro(slug: String, unit: String? = null) {
        repository4.getSeriesIntro(slug, unit)
    }

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        view7.onSeriesLoaded(response)
    }


    override fun onError(errorCode: Int, errorMsg: String) {
        view7.onError(errorCode, errorMsg)

    }

    override fun onAction(action: String) {
        view7.onAction(action)
    }

    override fun onMessageAction(errorCode: Int, errorMsg: String, action: String) {
        view7.onMessageAction(errorCode, errorMsg, action)
    }

    /**
     * The action string is passed unchanged and comes back in onAction or onMessageAction.
     */
    fun toggleSaved(id: Int, action: String) {
        repository4.toggleSaved(id, action)
    }

    /**
     * The sheet's buttons run SeriesIntroClickListener's branches (1 play, 3 more info, else
     * bookmark), which hold their events and navigation.
     */
    fun playSeries(series: Series?, slug: String, metaData: SeriesPlayerMetaData?) {
        (view7 as? SeriesIntroDialog)?.let { SeriesIntroClickListener(it, 1).onClick(null) }
    }

    /**
     * Runs branch 3 of SeriesIntroClickListener, and only when view7 is a SeriesIntroDialog. For
     * any other view it does nothing.
     */
    fun openQna(slug: String) {
        (view7 as? SeriesIntroDialog)?.let { SeriesIntroClickListener(it, 3).onClick(null) }
    }

    /**
     * Runs branch 4 of SeriesIntroClickListener, and only when view7 is a SeriesIntroDialog.
     */
    fun saveSeries(seriesId: Int?) {
        (view7 as? SeriesIntroDialog)?.let { SeriesIntroClickListener(it, 4).onClick(null) }
    }
}
