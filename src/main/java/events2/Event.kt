/*
 * Pairs an AppEvent type with positional payload items that receivers cast themselves.
 */
package events2

import app.model4.AppEvent

class Event(val type: AppEvent, vararg val items: Any)
