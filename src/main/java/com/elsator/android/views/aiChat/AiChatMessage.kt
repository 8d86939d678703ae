package com.elsator.android.views.aiChat

import java.util.UUID

/**
 * Represents a single chat message in the AI chat interface
 */
data class AiChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val text: String,
    val type: MessageType,
    val imageUrl: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
    var isLiked: Boolean = false,
    var isDisliked: Boolean = false,
    var query: String? = null,
    var cancelJob: Boolean? = null,
    var prompts: ArrayList<String>? = null,
    var messages: ArrayList<String>? = null,
    var animationProgress: Int = 0,
    var isAnimationComplete: Boolean = false
)
