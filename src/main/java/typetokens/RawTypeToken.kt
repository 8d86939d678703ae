package typetokens

import x8.a_2

/**
 * Type token for [Any]
 */
class RawTypeToken : a_2<Any>()
