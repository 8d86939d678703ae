package com.elsator.android.views.aiChat

/**
 * Taps from the AI chat screen's lists: a suggested prompt (ChatSuggestionAdapter), a chat bot
 * (ChatBotAdapter) and a past journey's continue or delete button (JourneyAdapter, through
 * JourneyMessageClickListener). Each list calls only its own member, so the others do nothing
 * unless overridden.
 */
interface AiChatSuggestionListener {
    fun onSuggestionClicked(suggestion: String) {}

    fun onSuggestedQuestionClick(chatBot: ChatBot) {}

    /** [position] is the row's adapter position at tap time, or -1 when it has none. */
    fun invoke(journey: AiJourneyLatestMessage, position: Int) {}
}
