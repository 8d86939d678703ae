package model

import com.google.gson.reflect.TypeToken

/** Gson type of a "tooltip_type_1" tooltip's data (GenericTooltipDeserializer). */
class TooltipType1Token : TypeToken<TooltipSnippetData>()
