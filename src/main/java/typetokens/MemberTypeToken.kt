package typetokens

import app.chat.model3.SessionInfo
import com.google.gson.reflect.TypeToken

/**
 * Type token for [SessionInfo]
 */
class MemberTypeToken : TypeToken<SessionInfo>()
