package model

import com.google.gson.reflect.TypeToken

/** Gson type of a "tooltip_type_3" tooltip's data (GenericTooltipDeserializer). */
class TooltipType3Token : TypeToken<TooltipSnippetData>()
