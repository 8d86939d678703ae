package typetokens

import app.chat.model3.StepperV2Data
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [StepperV2Data]
 */
class ScoreTypeToken : a_2<StepperV2Data>()
