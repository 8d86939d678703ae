/*
 * A Gson TypeToken that captures SnippetConfigData as the target type for parsing.
 */
package app.timer

import app.rating2.SnippetConfigData
import com.google.gson.reflect.TypeToken

class TimerStateTypeToken : TypeToken<SnippetConfigData>()
