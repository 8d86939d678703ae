/*
 * A Gson TypeToken that captures SnippetItemListResponse of app.imagetext ImageTextSnippetData for
 * parsing.
 */
package app.timer

import app.snippet.model.SnippetItemListResponse
import com.google.gson.reflect.TypeToken

class ActionDataListTypeToken : TypeToken<SnippetItemListResponse<app.imagetext.ImageTextSnippetData>>()
