/*
 * A Gson TypeToken that captures SnippetItemListResponse with app.imagetext ImageTextSnippetData
 * items for list parsing.
 */
package app.timer

import app.snippet.model.SnippetItemListResponse
import app.imagetext.ImageTextSnippetData
import com.google.gson.reflect.TypeToken

class SnippetDataListTypeToken : TypeToken<SnippetItemListResponse<ImageTextSnippetData>>()
