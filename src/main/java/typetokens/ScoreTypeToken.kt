package typetokens

import app.chat.model3.StepperV2Data
import com.google.gson.reflect.TypeToken

/**
 * Type token for [StepperV2Data]
 */
class ScoreTypeToken : TypeToken<StepperV2Data>()
