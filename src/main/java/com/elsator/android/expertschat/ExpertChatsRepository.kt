/*
 * Fetches chat experts through the API service inherited from BaseModule, suspending until it
 * returns.
 */
package com.elsator.android.expertschat

import com.elsator.android.views.base.BaseModule

class ExpertChatsRepository : BaseModule() {

    suspend fun getChatExperts(): GetChatExpertsResponse {
        return mApiService.getChatExperts()
    }

}
