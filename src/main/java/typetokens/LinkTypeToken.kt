package typetokens

import app.chat.model3.CallbackSession
import x8.a_2

/**
 * Type token for [CallbackSession]
 */
class LinkTypeToken : a_2<CallbackSession>()
