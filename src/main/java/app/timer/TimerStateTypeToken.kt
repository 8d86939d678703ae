package app.timer

import app.rating2.SnippetConfigData
import x8.TypeToken

/**
 * Keeps SnippetConfigData as the runtime-readable type argument for deserialisation.
 */
class TimerStateTypeToken : TypeToken<SnippetConfigData>()
