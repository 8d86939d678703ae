/*
 * Pairs each ad slot with the placement identifier string it carries.
 */
package com.elsator.android.ads

enum class AdPlacement(val placement: String) {
    INTERSTITIAL("swipe_interstitial"),
    BANNER("swipe_banner"),
}
