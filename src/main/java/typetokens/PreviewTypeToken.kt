package typetokens

import app.chat.model3.DataMessageResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [DataMessageResponse]
 */
class PreviewTypeToken : a_2<DataMessageResponse>()
