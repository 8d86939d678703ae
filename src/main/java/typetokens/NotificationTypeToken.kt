package typetokens

import app.chat.model3.DocumentMessageData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [DocumentMessageData]
 */
class NotificationTypeToken : TypeToken<DocumentMessageData>()
