/*
 * Abstract base that passes a view type (default 0) to BaseBlockerItem and holds a mutable
 * enabled2 flag that starts false.
 */
package app.rating2

import app.data.snippet.ClickActionProvider
import app.data.snippet.Measurable

abstract class BaseRatingView(viewType: Int = 0) : BaseBlockerItem(viewType),
    ClickActionProvider , Measurable {

    var enabled2 = false

}
