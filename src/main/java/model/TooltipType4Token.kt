package model

import com.google.gson.reflect.TypeToken

/** Gson type of a "tooltip_type_4" tooltip's data (GenericTooltipDeserializer). */
class TooltipType4Token : TypeToken<TooltipSnippetData>()
