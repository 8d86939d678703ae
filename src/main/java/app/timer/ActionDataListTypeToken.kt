package app.timer

import app.snippet.model.SnippetItemListResponse
import x8.TypeToken

/**
 * Here the items use the app.data.imagetext ImageTextSnippetData variant.
 */
class ActionDataListTypeToken : TypeToken<SnippetItemListResponse<app.data.imagetext.ImageTextSnippetData>>()
