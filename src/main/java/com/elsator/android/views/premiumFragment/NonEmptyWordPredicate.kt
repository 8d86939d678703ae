/*
 * Returns true for any string of length one or more, spaces included.
 */
package com.elsator.android.views.premiumFragment

internal object NonEmptyWordPredicate : (String) -> Boolean {
    override fun invoke(word: String): Boolean {
        return word.isNotEmpty()
    }

}
