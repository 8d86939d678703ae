/*
 * Returns the application singleton's attribution library each time it is invoked and never caches
 * it.
 */
package com.elsator.android.views.base

import com.elsator.android.ElsatorApplication
import com.elsator.android.attribution.AttributionLib

internal object BaseActivityAttributionLib : () -> AttributionLib {
    override fun invoke() = ElsatorApplication.instance.attributionLib

}
