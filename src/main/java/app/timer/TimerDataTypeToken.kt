/*
 * A Gson TypeToken that captures CheckboxSnippetData as the target type for parsing.
 */
package app.timer

import app.checkbox.CheckboxSnippetData
import com.google.gson.reflect.TypeToken

class TimerDataTypeToken : TypeToken<CheckboxSnippetData>()
