/*
 * Provides zero-argument factories chosen by the integer a, each building or fetching one app-wide
 * object. These include main-thread handlers, a view model, network helpers, preference stores,
 * the server config and the application instance. There is no receiver, so each case reaches
 * shared state through singletons such as ElsatorApplication.getInstance() and AppPrefs. Several
 * case numbers repeat the same body: 7 and 15, 8 and 14, 10 and 16, 19 and 23, 21 and 22. Any a
 * outside 0 to 28 falls to the LanguageRowPlaceholder branch.
 */
package androidx.room

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.elsator.android.ElsatorApplication
import com.elsator.android.views.aiChat.StatusProgressView
import com.zomato.commons.network.NetworkJson
import app.jumbo.RetrofitFactory

import apptype.NetworkApp as NetworkType
import app.phoneauth.LanguageRowPlaceholder
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import app.serverconfig.PrefsServerConfig
import app.serverconfig.ProductionServerConfig
import attribution.AttributionTracker
import app.subscription.SubscriptionDetailViewModel
import app.shows.usecase.FilterUseCase
import app.datasource.RemoteDataHolder
import app.di.ApiServiceHolder
import analytics4.RemoteConfigHelper
import content.ContentStates

import kotlin.Unit
import kotlin.jvm.functions.Function0

import kotlinx.coroutines.debug.internal.DebugProbesImpl

/**
 * a is the only state, so an instance always runs the same branch, and a branch that constructs an
 * object builds a new one on every call.
 */
class l_2(
    @JvmField val a: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (a) {
            // Cases 0 to 6 return whatever the static helpers on TriggerBasedInvalidationTracker
            // and FrameworkSQLiteDatabase return.
            0 -> {
                return TriggerBasedInvalidationTracker.e()
            }
            1 -> {
                return TriggerBasedInvalidationTracker.b()
            }
            2 -> {
                return TriggerBasedInvalidationTracker.a()
            }
            3 -> {
                return TriggerBasedInvalidationTracker.f()
            }
            4 -> {
                return TriggerBasedInvalidationTracker.d()
            }
            5 -> {
                return FrameworkSQLiteDatabase.e()
            }
            6 -> {
                return FrameworkSQLiteDatabase.a()
            }
            7 -> {
                // Binding the Handler to the main looper makes posted work run on the main thread,
                // whichever thread invokes this.
                return Looper.getMainLooper().let {
                    Handler(it)
                }
            }
            8 -> {
                return Unit
            }
            9 -> {
                // Builds the view model by passing the application's API service through
                // ApiServiceHolder, then RemoteDataHolder, then FilterUseCase. Each invocation
                // creates a new chain.
                return ElsatorApplication.getInstance().let {
                    it
                }.getApiService().let {
                    ApiServiceHolder(it)
                }.let {
                    RemoteDataHolder(it)
                }.let {
                    FilterUseCase(it)
                }.let {
                    SubscriptionDetailViewModel(it)
                }
            }
            10 -> {
                return ContentStates()
            }
            11 -> {
                return StatusProgressView.createLazyValue()
            }
            12 -> {
                return RetrofitFactory()
            }
            13 -> {
                return AppPrefs.store.let { sharedPrefsHelper ->
                    if ("com.example.app".o("preprod")) {
                        PrefsServerConfig(AppPrefs.store)
                    } else {
                        ProductionServerConfig()
                    }.let { serverConfig ->
                        serverConfig.initDefaultEnvironment()
                        serverConfig
                    }
                }
            }
            14 -> {
                return Unit
            }
            15 -> {
                return Looper.getMainLooper().let {
                    Handler(it)
                }
            }
            16 -> {
                return ContentStates()
            }
            17 -> {
                // Returns the coroutine scope of the whole process's lifecycle, not the scope of
                // any single screen.
                return ProcessLifecycleOwner.get().let {
                    it.lifecycleScope
                }
            }
            18 -> {
                return AppPrefs.store.let {
                    SharedPrefsHelper.getStringValue("first_open_date", "").let {
                        // A non-empty stored first_open_date gives 0L. An empty value makes the
                        // let return null, so the elvis falls back to the remote
                        // splash_navigation_delay long.
                        if (it!!.length > 0) 0L else null
                    } ?: RemoteConfigHelper.getLong("splash_navigation_delay")
                }
            }
            19 -> {
                return ElsatorApplication.getInstance().let {
                    it
                }
            }
            20 -> {
                // A Handler built with no argument binds to the calling thread's looper, so this
                // branch must run on a thread that has one.
                return Handler()
            }
            21 -> {
                return ElsatorApplication.getInstance().let {
                    // The attributionTracker value is cast, so a value of any other type throws
                    // ClassCastException.
                    it
                }.attributionTracker.value as AttributionTracker
            }
            22 -> {
                return ElsatorApplication.getInstance().let {
                    it
                }.attributionTracker.value as AttributionTracker
            }
            23 -> {
                return ElsatorApplication.getInstance().let {
                    it
                }
            }
            24 -> {
                return AppPrefs.config
            }
            25 -> {
                return AppPrefs.user
            }
            26 -> {
                return DebugProbesImpl.a().let {
                    it
                }
            }
            27 -> {
                return LanguageRowPlaceholder()
            }
            28 -> {
                return NetworkJson.buildGson(NetworkType.APP, "CHAT")
            }
            else -> {
                return LanguageRowPlaceholder()
            }
        }
    }
}
