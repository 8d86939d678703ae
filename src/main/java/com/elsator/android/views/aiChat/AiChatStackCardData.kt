package com.elsator.android.views.aiChat

/**
 * Represents the data of a card in the card stack view
 */
data class AiChatStackCardData(
    var query: String? = null,
    var message: String? = null,
    var prompts: ArrayList<String>? = null
)
