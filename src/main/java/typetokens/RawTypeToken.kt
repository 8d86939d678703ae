package typetokens

import com.google.gson.reflect.TypeToken

/**
 * Type token for [Any]
 */
class RawTypeToken : TypeToken<Any>()
