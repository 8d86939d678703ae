package typetokens

import app.chat.model3.ChatInputDateRangePickerData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [ChatInputDateRangePickerData]
 */
class GroupTypeToken : a_2<ChatInputDateRangePickerData>()
