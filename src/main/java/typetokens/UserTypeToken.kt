package typetokens

import symelix.TextData
import x8.a_2

/**
 * type token for [TextData]
 */
class UserTypeToken : a_2<TextData>()
