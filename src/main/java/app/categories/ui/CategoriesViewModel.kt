/*
 * Fetches the category list and relays the result to the current callback. loadCategories checks
 * connectivity and then sends the request. CategoriesResponseCallback receives the result and
 * hands it to the repository's listener, which is this model, and the model then forwards it to
 * callback.
 */
package app.categories.ui

import app.container.BaseFragment
import app.container.PingViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.CategoriesApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CategoriesViewModel(fragment: BaseFragment) : PingViewModel(), CategoriesRepository.CategoriesCallback  {

    /**
     * The repository's listener is this model, so every response passes through here before it
     * reaches callback.
     */
    private val repository = CategoriesRepository(this)
    /**
     * Throws ClassCastException if the fragment does not implement CategoriesCallback. A fragment
     * recreated after a configuration change sets itself here.
     */
    var callback: CategoriesRepository.CategoriesCallback = fragment as CategoriesRepository.CategoriesCallback

    override fun onCategoriesLoaded(response: CategoriesApiResponse) {
        callback.onCategoriesLoaded(response)
    }

    override fun onCategoriesError(code: Int, message: String) {
        callback.onCategoriesError(code, message)
    }

    fun loadCategories() {
        // Inside apply, unqualified names such as mContext, mApiService and listener resolve
        // against the repository first.
        repository.apply {
            if (NetworkUtils.isConnected(mContext)) {
                val params: HashMap<String, String> = HashMap()
                // This throws if mLanguage is null.
                params["lang"] = mLanguage!!
                // Only the first page is requested, with at most 10 categories.
                params["page"] = 1.toString()
                params["page_size"] = "10"

                // The request runs on the IO scheduler, and its result is delivered on the main
                // thread, so fragment callbacks can touch views. The subscription is added to
                // mAppDisposable.
                mAppDisposable.add(mApiService.getAllCategories(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CategoriesResponseCallback(repository))
                )
            } else {
                // When offline, the error is reported right away and no request is made.
                listener.onCategoriesError(
                 ErrorCode.CONNECTION_OFF.code,
                    ErrorCode.CONNECTION_OFF.message
                )
            }
        }


    }


}
