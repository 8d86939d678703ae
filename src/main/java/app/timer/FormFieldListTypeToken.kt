/*
 * A Gson TypeToken that captures SnippetItemListResponse with V3ImageTextSnippetDataType30 items
 * for list parsing.
 */
package app.timer

import app.snippet.model.SnippetItemListResponse
import snippets.V3ImageTextSnippetDataType30
import com.google.gson.reflect.TypeToken

class FormFieldListTypeToken : TypeToken<SnippetItemListResponse<V3ImageTextSnippetDataType30>>()
