package typetokens

import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [Any]
 */
class RawTypeToken : a_2<Any>()
