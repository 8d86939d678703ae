/*
 * Tells apart messages from the user and AI text, image or prompts.
 */
package com.elsator.android.views.aiChat

enum class MessageType {
    USER,
    AI_TEXT,
    AI_IMAGE,
    AI_PROMPTS
}
