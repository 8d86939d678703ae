/*
 * Base for modules that need the application, its API service, a shared disposable container, and
 * the user, config, plan and language read from shared preferences at construction. Requests such
 * as pingServer subscribe on the io scheduler, deliver on the main thread and are added to that
 * container, so calling destroy() disposes them together when the owner goes away.
 */
package com.elsator.android.views.base

import android.content.Context
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.api.IAPIService
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.User
import com.elsator.android.sharedpreference.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Suppress("unused")

open class BaseModule {
    val mContext: Context
    val mApplication = ElsatorApplication.instance
    val mApiService: IAPIService
    var mAppDisposable = AppDisposable()
    var config: Config? = SharedPreferenceManager.getConfig()
    var plan: PremiumItemPlan? = SharedPreferenceManager.getPremiumPlan()
    var user: User? = SharedPreferenceManager.getUser()
    /**
     * The user's app language wins, and the stored app language is used only when there is no user
     * or the user has none.
     */
    val mLanguage = user?.appLanguage
            ?: SharedPreferenceManager.getAppLanguage()

    init {
        mContext = mApplication.applicationContext
        mApiService = mApplication.getAPIService()
    }

    fun destroy() {
        mAppDisposable.dispose()
    }

    fun getDisposable(): AppDisposable {
        if (mAppDisposable == null) {
            mAppDisposable = AppDisposable()
        }
        return mAppDisposable
    }

    /** The property form the fragments use. */
    val disposable: AppDisposable
        @JvmName("disposableValue") get() = getDisposable()

    fun pingServer(listener: (status: String) -> Unit) {
        mAppDisposable.add(mApiService.pingServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BaseModulePingServerCallback(listener)))
    }


}
