package app.timer

import app.snippet.model.SnippetItemListResponse
import com.google.gson.reflect.TypeToken

/**
 * ImageTextSnippetData has no import here, so it resolves within package app.timer.
 */
class AnimationListTypeToken : TypeToken<SnippetItemListResponse<ImageTextSnippetData>>()
