package api.model

/** The same blueprint under the spelling the chat models import. */
typealias BotAnswerBlueprint = BotAnswerBluePrint
