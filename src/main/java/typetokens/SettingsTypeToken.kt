package typetokens

import app.chat.model3.LocationMessageData
import com.google.gson.reflect.TypeToken

/**
 * type token for [LocationMessageData]
 */
class SettingsTypeToken : TypeToken<LocationMessageData>()
