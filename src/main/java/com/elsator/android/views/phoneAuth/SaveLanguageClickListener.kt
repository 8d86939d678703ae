/*
 * Handles the continue tap. It acts only when the current state is a SuccessState with a selected
 * language; it logs save_language and then saves that language on the io dispatcher. In any other
 * state, or with no selection, the tap does nothing.
 */
package com.elsator.android.views.phoneAuth

import android.view.View
import analytics4.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import kotlinx.coroutines.launch

class SaveLanguageClickListener(val activity: LanguageSelectActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val state = activity.viewModel.state.value
        if (state is PhoneAuthState.SuccessState) {
            // If several entries are selected, only the first one is logged and saved.
            val ln = state.data.firstOrNull { it.isSelected }
            if (ln != null) {
                val event = AnalyticsLogger.createEvent("save_language")
                event.putParam("selected_language", ln.value)
                event.putParam("source_screen", "onboarding")
                event.send()
                activity.viewModel.viewModelScope.launch(AppDispatchers.io) {
                    activity.viewModel.saveLanguage(ln)
                }
            }
        }
    }
}
