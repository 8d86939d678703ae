/*
 * Wraps two prebook API calls: one fetches plans for the current language, the other posts a
 * payment mobile number.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.PreBookPlanRequestBody
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.views.base.BaseModule

class PrebookPaywallRepository : BaseModule() {
    suspend fun fetchPrebookPlan(): PremiumPlansResponse {
        val hashMap: HashMap<String, String> = HashMap()
        // mLanguage must be set before this call, because the non-null assertion throws if it is
        // null.
        hashMap["lang"] = mLanguage!!
        return mApiService.prebookPlan(hashMap)
    }
    
    suspend fun prebookPlanPost(paymentMobile: String): BasicResponse {
        return mApiService.prebookPlanPost(PreBookPlanRequestBody(paymentMobile))
    }
}
