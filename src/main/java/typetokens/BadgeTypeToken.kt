package typetokens

import app.chat.model3.InteractiveJourneyMessageResponse
import com.google.gson.reflect.TypeToken

/**
 * Type token for [InteractiveJourneyMessageResponse]
 */
class BadgeTypeToken : TypeToken<InteractiveJourneyMessageResponse>()
