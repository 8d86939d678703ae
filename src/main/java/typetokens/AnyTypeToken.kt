package typetokens

import com.google.gson.reflect.TypeToken

/**
 * Type token for [Any]
 */
class AnyTypeToken : TypeToken<Any>()
