/*
 * Declares two feed tab values: ordinal 0 is Home and ordinal 1 is SHOW_FOR_YOU.
 */
package app.adapters

enum class FeedTab {
    Home, SHOW_FOR_YOU
}
