package typetokens

import app.ui.label.RichTextData
import x8.a_2

/**
 * Type token for [RichTextData]
 */
class ErrorTypeToken : a_2<RichTextData>()
