/*
 * Chooses whether verification covers only TC users or every user.
 */
package com.prirador.longclaw.tc

enum class OTVerifyOption {
    OPTION_VERIFY_ONLY_TC_USERS, OPTION_VERIFY_ALL_USERS
}
