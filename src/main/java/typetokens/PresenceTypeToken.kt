package typetokens

import app.chat.model3.ItemHeaderResponseData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ItemHeaderResponseData]
 */
class PresenceTypeToken : a_2<ItemHeaderResponseData>()
