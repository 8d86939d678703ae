package typetokens

import app.chat.model3.SessionInfo
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [SessionInfo]
 */
class MemberTypeToken : a_2<SessionInfo>()
