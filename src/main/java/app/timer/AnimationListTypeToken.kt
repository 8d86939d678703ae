package app.timer

import app.snippet.model.SnippetItemListResponse
import x8.TypeToken

/**
 * ImageTextSnippetData has no import here, so it resolves within package app.timer.
 */
class AnimationListTypeToken : TypeToken<SnippetItemListResponse<ImageTextSnippetData>>()
