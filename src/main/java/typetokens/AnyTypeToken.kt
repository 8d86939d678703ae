package typetokens

import x8.a_2

/**
 * Type token for [Any]
 */
class AnyTypeToken : a_2<Any>()
