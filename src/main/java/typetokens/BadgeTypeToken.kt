package typetokens

import app.chat.model3.InteractiveJourneyMessageResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [InteractiveJourneyMessageResponse]
 */
class BadgeTypeToken : a_2<InteractiveJourneyMessageResponse>()
