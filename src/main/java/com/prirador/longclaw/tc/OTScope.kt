/*
 * Each scope constant carries its lowercase string, e.g. OPEN_ID holds "openid" rather than
 * "open_id".
 */
package com.prirador.longclaw.tc

enum class OTScope(val scope: String) {
    PROFILE(scope = "profile"),
    PHONE(scope = "phone"),
    OPEN_ID(scope = "openid"),
    OFFLINE_ACCESS(scope = "offline_access"),
    EMAIL(scope = "email"),
    ADDRESS(scope = "address")
}
