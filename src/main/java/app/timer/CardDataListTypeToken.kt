/*
 * A Gson TypeToken for SnippetItemListResponse whose items are app.imagetext ImageTextSnippetData.
 */
package app.timer

import app.snippet.model.SnippetItemListResponse
import com.google.gson.reflect.TypeToken

class CardDataListTypeToken : TypeToken<SnippetItemListResponse<app.imagetext.ImageTextSnippetData>>()
