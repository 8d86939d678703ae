/*
 * Five footer options, such as skip, later, or entering details manually.
 */
package com.prirador.longclaw.tc

enum class OTFooterType {
    FOOTER_TYPE_SKIP,
    FOOTER_TYPE_ANOTHER_MOBILE_NO,
    FOOTER_TYPE_ANOTHER_METHOD,
    FOOTER_TYPE_MANUALLY,
    FOOTER_TYPE_LATER
}
