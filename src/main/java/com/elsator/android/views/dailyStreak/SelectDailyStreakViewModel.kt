/*
 * Bridges the activity and SelectDailyStreakModule: calls from the activity are forwarded to the
 * module, and each module callback is passed on unchanged to the activity.
 */
package com.elsator.android.views.dailyStreak

import com.elsator.android.data.model.DailyStreakApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel

class SelectDailyStreakViewModel(baseActivity: BaseActivity) : BaseViewModel(), SelectDailyStreakModule.IModuleListener {
	/**
	 * The module is built with this view model as its listener, so results pass through here
	 * before reaching the activity.
	 */
	val module: SelectDailyStreakModule = SelectDailyStreakModule(this)
	val listener: SelectDailyStreakModule.IModuleListener

	init {
		// The activity passed in must implement IModuleListener, or this cast throws
		// ClassCastException during construction.
		listener = baseActivity as SelectDailyStreakModule.IModuleListener
	}

	fun getDailyStreakItems(page: Int) {
		module.getDailyStreakItems(page)
	}

	override fun onOnboardingDailyStreakItemsSuccess(response: DailyStreakApiResponse) {
		listener.onOnboardingDailyStreakItemsSuccess(response)
	}

	override fun onOnboardingDailyStreakItemsFailure(e: Int, message: String) {
		listener.onOnboardingDailyStreakItemsFailure(e, message)
	}

	override fun onPostDailyStreakItemSuccess(user: User) {
		listener.onPostDailyStreakItemSuccess(user)
	}

	override fun onPostDailyStreakItemFailure(e: Int, message: String) {
		listener.onPostDailyStreakItemFailure(e, message)
	}

	fun postDailyStreakItem(targetTime: Int, streakId: String? = null) {
		module.postDailyStreakItem(targetTime, streakId)
	}
}
