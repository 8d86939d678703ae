/*
 * A Gson TypeToken that captures a SnippetItemListResponse holding app.imagetext
 * ImageTextSnippetData items.
 */
package app.timer

import app.snippet.model.SnippetItemListResponse
import com.google.gson.reflect.TypeToken

class ButtonListTypeToken : TypeToken<SnippetItemListResponse<app.imagetext.ImageTextSnippetData>>()
