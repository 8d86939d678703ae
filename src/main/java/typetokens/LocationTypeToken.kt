package typetokens

import app.chat.model3.SystemMessageTextData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [SystemMessageTextData]
 */
class LocationTypeToken : TypeToken<SystemMessageTextData>()
