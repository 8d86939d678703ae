package com.elsator.android.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.views.mainActivity.SplashActivityViewModel

/**
 * Builds the splash screen's view model, which reports back to the activity it is given.
 */
class SplashViewModelFactory(private val activity: SplashActivity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SplashActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SplashActivityViewModel(activity) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
