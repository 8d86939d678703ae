package typetokens

import app.chat.model3.LocationMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [LocationMessageData]
 */
class SettingsTypeToken : a_2<LocationMessageData>()
