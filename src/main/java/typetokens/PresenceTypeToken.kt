package typetokens

import app.chat.model3.ItemHeaderResponseData
import x8.a_2

/**
 * Type token for [ItemHeaderResponseData]
 */
class PresenceTypeToken : a_2<ItemHeaderResponseData>()
