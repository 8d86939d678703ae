/*
 * Fixed coin denominations, each pairing a numeric amount with a lowercase slug.
 */
package com.elsator.android.enums

enum class Coin(val amount: Int, val slug: String) {
    TEN(10, "ten"),
    THIRTY(30, "thirty"),
    FIFTY(50, "fifty")
}
