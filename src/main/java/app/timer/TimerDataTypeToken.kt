package app.timer

import app.checkbox.CheckboxSnippetData
import x8.TypeToken

/**
 * Keeps CheckboxSnippetData as the runtime-readable type argument for parsing.
 */
class TimerDataTypeToken : TypeToken<CheckboxSnippetData>()
