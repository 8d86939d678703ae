/*
 * Single-constant enum that maps a delivery type to its lowercase string slug.
 */
package com.elsator.android.enums

enum class DeliveryType(val slug: String) {
    CREDENTIALS_OF_OTHER_PLATFORM("credentials_of_other_platform"),

}
