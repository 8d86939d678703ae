package typetokens

import app.chat.model3.InteractiveJourneyMessageResponse
import x8.a_2

/**
 * Type token for [InteractiveJourneyMessageResponse]
 */
class BadgeTypeToken : a_2<InteractiveJourneyMessageResponse>()
