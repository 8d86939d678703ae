/*
 * Fetches pages of daily streak items and posts a chosen streak target through the API service.
 * Each request runs on the io scheduler and delivers its result on the Android main thread. Every
 * outcome goes to the IModuleListener given in the constructor, and each request's disposable is
 * added to mAppDisposable from BaseModule.
 */
package com.elsator.android.views.dailyStreak

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.DailyStreakApiResponse
import com.elsator.android.data.model.UpdateDailyStreakRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.views.base.BaseModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class SelectDailyStreakModule(val iModuleListener: IModuleListener) : BaseModule() {
	/**
	 * Requests one page at a fixed page size of 10 in the current language; mLanguage must be set,
	 * since the !! throws otherwise.
	 */
	fun getDailyStreakItems(page: Int) {
		val filter: HashMap<String, String> = HashMap()
		filter["lang"] = mLanguage!!
		filter["page"] = page.toString()
		filter["page_size"] = 10.toString()
		mAppDisposable.add(mApiService.getOnboardingDailyStreakItems(filter)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : CallbackWrapper<Response<DailyStreakApiResponse>>() {

					override fun onSuccess(t: Response<DailyStreakApiResponse>) {
						// An HTTP error status and a null body both go to the failure callback
						// with the response code, so the success callback always gets a non-null
						// body.
						if (t.isSuccessful && t.body() != null) {
							iModuleListener.onOnboardingDailyStreakItemsSuccess(t.body()!!)
						} else {
							iModuleListener.onOnboardingDailyStreakItemsFailure(t.code(), "empty body")
						}
					}

					override fun onFailure(e: Int, message: String) {
						iModuleListener.onOnboardingDailyStreakItemsFailure(e, message)
					}
				}))
	}

	fun postDailyStreakItem(targetTime: Int, streakId: String? = null) {
		mAppDisposable.add(mApiService.postDailyStreakItem(
				UpdateDailyStreakRequestBody(targetTime, null, null, streakId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : CallbackWrapper<Response<DailyStreakApiResponse>>() {

					override fun onSuccess(t: Response<DailyStreakApiResponse>) {
						// Only the profile from the body reaches the listener; a successful
						// response with no body or no profile is reported as a failure carrying
						// its HTTP code.
						if (t.isSuccessful && t.body()?.profile != null) {
							iModuleListener.onPostDailyStreakItemSuccess(t.body()?.profile!!)
						} else {
							iModuleListener.onPostDailyStreakItemFailure(t.code(), "empty body")
						}
					}

					override fun onFailure(e: Int, message: String) {
						iModuleListener.onPostDailyStreakItemFailure(e, message)
					}
				}))
	}


	/**
	 * These callbacks run on the main thread, because both request chains observe on it.
	 */
	interface IModuleListener {
		fun onOnboardingDailyStreakItemsSuccess(response: DailyStreakApiResponse)
		fun onOnboardingDailyStreakItemsFailure(e: Int, message: String)
		fun onPostDailyStreakItemSuccess(user: User)
		fun onPostDailyStreakItemFailure(e: Int, message: String)
	}
}
