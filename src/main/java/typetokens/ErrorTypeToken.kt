package typetokens

import app.ui.label.RichTextData
import com.google.gson.reflect.TypeToken

/**
 * Type token for [RichTextData]
 */
class ErrorTypeToken : TypeToken<RichTextData>()
