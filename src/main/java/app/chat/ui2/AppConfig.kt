package app.chat.ui2

/** The chat screens' name for the process-wide chat settings object, ChatConfig. */
typealias AppConfig = ChatConfig
