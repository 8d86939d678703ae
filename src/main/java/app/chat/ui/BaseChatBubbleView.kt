package app.chat.ui

/**
 * The name the option views, delegates and click dispatch use for the Zia/journey bubble view
 * (context, listener, data, setData): BaseJourneyMessageView.
 */
typealias BaseChatBubbleView = BaseJourneyMessageView
