package typetokens

import app.chat.model3.ChatInputDateRangePickerData
import x8.a_2

/**
 * Type token for [ChatInputDateRangePickerData]
 */
class GroupTypeToken : a_2<ChatInputDateRangePickerData>()
