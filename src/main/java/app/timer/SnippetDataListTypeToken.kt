package app.timer

import app.snippet.model.SnippetItemListResponse
import player.ImageTextSnippetData
import x8.TypeToken

/**
 * Here the list items are player.ImageTextSnippetData, one of several same-named classes.
 */
class SnippetDataListTypeToken : TypeToken<SnippetItemListResponse<ImageTextSnippetData>>()
