/*
 * A Gson TypeToken that captures SnippetItemListResponse with RadioButton3Data items for list
 * parsing.
 */
package app.timer

import app.snippet.model.SnippetItemListResponse
import app.ui.radiobutton.RadioButton3Data
import com.google.gson.reflect.TypeToken

class FieldListTypeToken : TypeToken<SnippetItemListResponse<RadioButton3Data>>()
