package typetokens

import app.chat.model3.ChatInputAttachmentData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ChatInputAttachmentData]
 */
class AttachmentTypeToken : a_2<ChatInputAttachmentData>()
