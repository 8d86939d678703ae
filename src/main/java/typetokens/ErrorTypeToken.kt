package typetokens

import app.ui.label.RichTextData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Type token for [RichTextData]
 */
class ErrorTypeToken : a_2<RichTextData>()
