/*
 * Builds one object chosen by index each time it is invoked, which lets it serve as a lazy
 * initializer. ApiClient uses indices 0 to 2. Index 0 reads ApiClient's Gson lazy, so the
 * converter wraps that same Gson instance, and index 2 returns the single MoshiHolder instance.
 * Most other indices construct a new object on each call, and any index outside 0 to 18 gets the
 * same categories factory as 10.
 */
package auth

import android.os.Handler
import android.os.Looper
import app.api.ChatApi
import app.attribution.AppsFlyerTracker
import app.cancelsubscription.CancelSuccessViewModelFactory
import categories.fetch.CategoryFetcher
import app.mqtt2.ApplyContentLambda
import app.paywall.trial.CategoriesViewModelFactory
import repository.ContentRepository
import app.state.StateHolder
import app.system.SystemInfo
import app.profile.domain.ProfileRepositoryHolder
import com.google.gson.Gson
import com.elsator.android.ElsatorApplication
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap
import java.util.LinkedList
import java.util.WeakHashMap

class ProviderFactory(
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val gson = ApiClient.getGson()
                ApiClient.getMoshi()
                GsonConverterFactory.create(gson)
            }
            1 -> Gson()
            2 -> MoshiHolder.moshi
            3 -> ElsatorApplication.getInstance().appsflyerTrackerProvider.value as AppsFlyerTracker
            4 -> StateHolder()
            5 -> SystemInfo()
            6 -> CancelSuccessViewModelFactory()
            7 -> CancelSuccessViewModelFactory()
            // Bound to the main looper, so posted work runs on the UI thread. Index 13's Handler()
            // binds to the calling thread's looper instead.
            8 -> Handler(Looper.getMainLooper())
            9 -> RetrofitHelper.b(ChatApi::class.java, "CHAT")
            10 -> CategoriesViewModelFactory(ProfileRepositoryHolder(ContentRepository(CategoryFetcher())))
            11 -> LinkedList<Any?>()
            12 -> ApplyContentLambda()
            13 -> Handler()
            14 -> HashMap<Any?, Any?>()
            15 -> HashMap<Any?, Any?>()
            16 -> WeakHashMap<Any?, Any?>()
            17 -> HashMap<Any?, Any?>()
            18 -> Handler(Looper.getMainLooper())
            else -> CategoriesViewModelFactory(ProfileRepositoryHolder(ContentRepository(CategoryFetcher())))
        }
    }
}
