/*
 * Fetches streaks from the API, passing the language in a lang parameter.
 */
package com.elsator.android.views.streaks

import com.elsator.android.data.model.StreaksApiResponse
import com.elsator.android.views.base.BaseModule
import java.util.HashMap

class StreaksRepository: BaseModule() {
    suspend fun fetchStreaksData(): StreaksApiResponse {
        val params = HashMap<String, String>()
        // Throws if mLanguage is null.
        params["lang"] = mLanguage!!
        return mApiService.fetchStreaksData(params)
    }
}
