package com.elsator.android.views.phoneAuth

import com.elsator.android.data.model.Config

/**
 * Sealed, so a when over it only needs the ConfigLoadedState case.
 */
sealed class FinishContentLambda {
    data class ConfigLoadedState(val config: Config) : FinishContentLambda()
}
