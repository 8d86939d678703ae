package model

import app.model2.BaseSnippetData
import java.io.Serializable

/**
 * A tooltip's data (TooltipGenericData.data): the snippet's id, background colour and tracking
 * fields; no screen reads more of it.
 */
class TooltipSnippetData : BaseSnippetData(), Serializable
