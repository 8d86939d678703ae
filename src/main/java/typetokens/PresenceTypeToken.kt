package typetokens

import app.chat.model3.ItemHeaderResponseData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ItemHeaderResponseData]
 */
class PresenceTypeToken : TypeToken<ItemHeaderResponseData>()
