package typetokens

import app.chat.model3.SystemMessageTextData
import x8.a_2

/**
 * Type token for [SystemMessageTextData]
 */
class CallTypeToken : a_2<SystemMessageTextData>()
