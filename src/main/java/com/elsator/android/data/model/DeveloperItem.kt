package com.elsator.android.data.model

import app.model4.DebugOption

/**
 * Pairs a debug option with optional text; userInput stays null unless set.
 */
data class DeveloperItem(
    var item: DebugOption,
    var userInput: String? = null
)
