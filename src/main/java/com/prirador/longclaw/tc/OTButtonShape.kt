/*
 * Two button shape choices for the button, rounded or rectangular.
 */
package com.prirador.longclaw.tc

enum class OTButtonShape {
    BUTTON_SHAPE_ROUNDED, BUTTON_SHAPE_RECTANGLE
}
