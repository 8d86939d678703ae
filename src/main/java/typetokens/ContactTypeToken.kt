package typetokens

import app.chat.model3.SystemMessageTextData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [SystemMessageTextData]
 */
class ContactTypeToken : a_2<SystemMessageTextData>()
