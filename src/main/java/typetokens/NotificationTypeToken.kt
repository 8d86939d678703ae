package typetokens

import app.chat.model3.DocumentMessageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [DocumentMessageData]
 */
class NotificationTypeToken : a_2<DocumentMessageData>()
