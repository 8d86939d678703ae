package typetokens

import symelix.TextData
import com.google.gson.reflect.TypeToken

/**
 * type token for [TextData]
 */
class UserTypeToken : TypeToken<TextData>()
