/*
 * Saves one question-answer pair for a journey through the DAO, sets the returned row id on the
 * message, then posts the message as inserted.
 */
package com.elsator.android.views.aiChat

import app.entity.AiMessageEntity

internal class InsertMessageInJourney(
    private val viewModel: AiChatViewModel,
    private val journeyId: Long,
    private val aiMessage: AiMessage
) {
    suspend fun run() {
        // Throws if answerId is null, before anything is saved.
        val msg = AiMessageEntity(
            journeyId = journeyId,
            question = aiMessage.query,
            answer = aiMessage.message,
            prompts = aiMessage.prompts,
            createdAt = System.currentTimeMillis(),
            audioUrl = null,
            messageId = aiMessage.answerId!!,
            answerId = aiMessage.answerId
        )
        // With no DAO, nothing is saved and the id set on the message is null.
        val messageId = viewModel.journeyDao?.addMessage(msg)
        aiMessage.id = messageId
        viewModel._uiState.value = AiChatViewState.OnMessageInserted(aiMessage)
    }
}
