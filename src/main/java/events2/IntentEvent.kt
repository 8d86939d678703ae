/*
 * Pairs an AppEvent type with the Android Intent it concerns.
 */
package events2

import android.content.Intent
import app.model4.AppEvent

class IntentEvent(val type: AppEvent, val intent: Intent)
