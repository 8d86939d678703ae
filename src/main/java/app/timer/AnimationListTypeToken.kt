package app.timer

import app.snippet.model.SnippetItemListResponse
import app.imagetext.ImageTextSnippetData
import com.google.gson.reflect.TypeToken

/**
 * Here the items use the app.imagetext ImageTextSnippetData.
 */
class AnimationListTypeToken : TypeToken<SnippetItemListResponse<ImageTextSnippetData>>()
