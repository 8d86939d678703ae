package typetokens

import symelix.TextData
import com.google.gson.reflect.TypeToken as a_2

/**
 * type token for [TextData]
 */
class UserTypeToken : a_2<TextData>()
