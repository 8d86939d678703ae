package typetokens

import app.chat.model3.ChatInputDateRangePickerData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [ChatInputDateRangePickerData]
 */
class GroupTypeToken : TypeToken<ChatInputDateRangePickerData>()
