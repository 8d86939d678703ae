package typetokens

import app.chat.model3.DocumentMessageData
import x8.a_2

/**
 * Type token for [DocumentMessageData]
 */
class NotificationTypeToken : a_2<DocumentMessageData>()
