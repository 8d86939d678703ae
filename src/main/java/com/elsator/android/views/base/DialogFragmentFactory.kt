package com.elsator.android.views.base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.views.payout.PaywallPopupViewModel
import com.elsator.android.views.quiz.QuizDialogViewModel

/**
 * Factory for creating viewModels of dialogFragments when they require the dialogFragment as an argument
 * */
class DialogFragmentFactory(
    private val fragment: DialogFragment
) :ViewModelProvider.Factory{
    /**
     * Builds PaywallPopupViewModel and QuizDialogViewModel, always bound to the dialog fragment
     * passed to this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaywallPopupViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaywallPopupViewModel(fragment) as T
        }
        if (modelClass.isAssignableFrom(QuizDialogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return QuizDialogViewModel(fragment) as T
        }
        // Requests for any other class end here with an exception.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
