package typetokens

import app.chat.model3.SessionInfo
import x8.a_2

/**
 * Type token for [SessionInfo]
 */
class MemberTypeToken : a_2<SessionInfo>()
