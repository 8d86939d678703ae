package com.elsator.android.views.phoneAuth

import com.elsator.android.data.model.Config

/**
 * Sealed, so a when over it only needs the OnNext case.
 */
sealed class FinishContentLambda {
    data class OnNext(val config: Config) : FinishContentLambda()
}
