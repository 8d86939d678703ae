/*
 * Lets a type expose optional voice-over data for accessibility; implementations may return null.
 */
package app.snippet2

import app.rating2.AccessibilityVoiceOverData

interface ContentDescribable {
    val contentDescription: AccessibilityVoiceOverData?
}
