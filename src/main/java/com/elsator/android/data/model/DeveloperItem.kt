/*
 * Pairs a developer item choice with optional text the user entered.
 */
package com.elsator.android.data.model

import com.elsator.android.enums.DeveloperItemEnum

data class DeveloperItem(
    var item: DeveloperItemEnum,
    var userInput: String? = null
)
