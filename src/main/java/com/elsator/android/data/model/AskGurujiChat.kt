/*
 * Mutable chat entry holding text, type, time, audio state and identifiers; position defaults to
 * -1, the other fields to null or false.
 */
package com.elsator.android.data.model

import java.util.Date

data class AskGurujiChat(
    var position: Int = -1,
    var message: String? = null,
    var type: String? = null,
    var time: Date? = null,
    var play: Boolean = false,
    var audio: String? = null,
    var messageId: String? = null,
    var loadingAudio: Boolean = false,
    var audioUrl: String? = null,
    var isTextOnly: Boolean = false,
    var transcriptionId: String? = null,
)
