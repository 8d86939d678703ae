package typetokens

import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [Any]
 */
class AnyTypeToken : a_2<Any>()
