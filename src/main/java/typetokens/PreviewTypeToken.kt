package typetokens

import app.chat.model3.DataMessageResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for [DataMessageResponse]
 */
class PreviewTypeToken : TypeToken<DataMessageResponse>()
