package app.chat.ui3

import com.elsator.android.R

/**
 * Delivery state of a chat message, in the order a sent message passes through it; FAILED when it
 * could not be sent. deliveryIcon is the icon-font glyph the read-status icon shows.
 */
enum class MessageStatus(val deliveryIcon: Int) {
    SENDING(R.string.icon_font_clock),
    SENT(R.string.icon_font_tick),
    DELIVERED(R.string.icon_font_double_tick),
    READ(R.string.icon_font_double_tick),
    FAILED(R.string.icon_font_cross_circle_fill)
}
