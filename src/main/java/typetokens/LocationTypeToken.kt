package typetokens

import app.chat.model3.SystemMessageTextData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [SystemMessageTextData]
 */
class LocationTypeToken : a_2<SystemMessageTextData>()
