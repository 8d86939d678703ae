package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet

/**
 * The version 4 stepper (ZStepper's STEPPER_VERSION_4). It shows and reports taps like
 * [ZStepperV2]; its enabled state is set through [visualState] and [defaultTitle] and applied by
 * [updateState].
 */
class ZStepperV3 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : ZStepperV2(ctx, attrs) {

    enum class State { ENABLED, DISABLED }

    var visualState: State = State.ENABLED

    fun updateState() {
        setActive(visualState == State.ENABLED, null)
    }
}
