/*
 * Declares a FrameLayout subclass with no added behaviour; JvmOverloads generates both
 * constructors, so it can be created in code or inflated from XML.
 */
package com.elsator.android.views.widgets.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class DorvadorNativeAd @JvmOverloads constructor(
    pContext: Context, pAttributeSet: AttributeSet? = null
) : FrameLayout(pContext, pAttributeSet, 0) {

}
