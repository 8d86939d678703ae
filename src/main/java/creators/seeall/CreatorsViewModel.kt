/*
 * Sits between the network helper and the fragment: it owns a CreatorsApiHelper whose listener is
 * this view model, and passes each of the four callbacks unchanged to the fragment. The fragment
 * must implement CreatorsCallback or the cast throws ClassCastException on construction.
 */
package creators.seeall

import app.container.BaseFragment
import app.container.PingViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import creators.seeall.CreatorsApiHelper.CreatorsCallback
import java.util.HashMap

class CreatorsViewModel(fragment: BaseFragment) : PingViewModel(), CreatorsCallback {
    val helper: CreatorsApiHelper
    val listener: CreatorsCallback = fragment as CreatorsCallback

    init {
        helper = CreatorsApiHelper(this)
    }

    override fun onCreatorsLoaded(response: SeeAllCreatorsResponse) {
        listener.onCreatorsLoaded(response)
    }

    override fun onUpdateFailed(code: Int, message: String) {
        listener.onUpdateFailed(code, message)
    }

    override fun onUserUpdated(response: User) {
        listener.onUserUpdated(response)
    }

    override fun onLoadFailed(code: Int, message: String) {
        listener.onLoadFailed(code, message)
    }

    /**
     * Drops the helper's pending requests; the fragment calls it from onDestroy.
     */
    fun release() {
        helper.destroy()
    }

    /**
     * Offline, no request is made and onLoadFailed gets CONNECTION_OFF. Otherwise the query always
     * has lang and page, plus category unless it is null or "all": page 2 with "music" gives lang,
     * page=2, category=music. mLanguage!! throws if the language is null.
     */
    fun fetchCreators(page: Int, category: String?) {
        if (NetworkUtils.isConnected(helper.mContext)) {
            val queries: HashMap<String, String> = HashMap<String, String>()
            queries["lang"] = helper.mLanguage!!
            queries["page"] = page.toString()

            if (category != null && category != "all") {
                queries["category"] = category
            }

            // Network work runs on the IO scheduler and results arrive on the main thread; adding
            // the subscription to mAppDisposable lets release drop it.
            helper.mAppDisposable.add(helper.mApiService.getAllCreators(queries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CreatorsLoadObserver(helper)))
        } else {
            helper.listener.onLoadFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }
}
