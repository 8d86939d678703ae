/*
 * Three visibility states, named like Android's View visibility constants.
 */
package com.elsator.android.enums

enum class Visibility {
    VISIBLE,
    INVISIBLE,
    GONE
}
