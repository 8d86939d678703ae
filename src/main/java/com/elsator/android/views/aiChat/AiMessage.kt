/*
 * Mutable message record whose fields all default to null; audioUrl is filled in once audio
 * arrives.
 */
package com.elsator.android.views.aiChat

data class AiMessage(
    var id: Long? = null,
    var query: String? = null,
    var message: String? = null,
    var prompts: ArrayList<String>? = null,
    var audioUrl: String? = null,
    var answerId: Long? = null
)
