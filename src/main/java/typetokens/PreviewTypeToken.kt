package typetokens

import app.chat.model3.DataMessageResponse
import x8.a_2

/**
 * Type token for [DataMessageResponse]
 */
class PreviewTypeToken : a_2<DataMessageResponse>()
