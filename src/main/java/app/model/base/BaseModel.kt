/*
 * Common serializable model base built on BaseRatingView with argument 0, adding a mutable checked
 * flag that starts false.
 */
package app.model.base

import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableText
import java.io.Serializable
import app.rating2.BaseRatingView

abstract class BaseModel : BaseRatingView(0), IdentifiableText, ConfigMarker, BackgroundColorHolder, Serializable {
    var checked = false
}
