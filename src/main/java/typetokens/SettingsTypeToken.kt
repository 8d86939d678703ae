package typetokens

import app.chat.model3.LocationMessageData
import x8.a_2

/**
 * type token for [LocationMessageData]
 */
class SettingsTypeToken : a_2<LocationMessageData>()
