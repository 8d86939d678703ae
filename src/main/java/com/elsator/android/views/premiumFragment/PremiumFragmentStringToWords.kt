/*
 * Predicate object, true for any non-empty description, whitespace-only ones included.
 */
package com.elsator.android.views.premiumFragment

internal object PremiumFragmentStringToWords : (String) -> Boolean {
    override fun invoke(desc: String): Boolean {
        return desc.length > 0
    }

}
