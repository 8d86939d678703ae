package typetokens

import app.chat.model3.ChatInputAttachmentData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ChatInputAttachmentData]
 */
class AttachmentTypeToken : TypeToken<ChatInputAttachmentData>()
