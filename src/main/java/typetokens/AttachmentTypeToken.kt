package typetokens

import app.chat.model3.ChatInputAttachmentData
import x8.a_2

/**
 * Type token for [ChatInputAttachmentData]
 */
class AttachmentTypeToken : a_2<ChatInputAttachmentData>()
