package model

import com.google.gson.reflect.TypeToken

/** Gson type of a "tooltip_type_2" tooltip's data (GenericTooltipDeserializer). */
class TooltipType2Token : TypeToken<TooltipSnippetData>()
