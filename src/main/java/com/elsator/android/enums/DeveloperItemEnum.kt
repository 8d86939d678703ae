/*
 * Pairs each developer option with a display title and a type key, looked up case-insensitively by
 * key.
 */
package com.elsator.android.enums

enum class DeveloperItemEnum (val title: String, val type: String) {

    SWICTH_TO_NEW_ACCOUNT("Switch to new Account", "new_account"),
    STREAKS("Streaks", "streaks"),
    LOG_OUT("Log Out", "log_out"),


    ;

    companion object {
        fun getByType(type: String): DeveloperItemEnum {
            for (value in DeveloperItemEnum.values()) {
                if (value.type.equals(type, true)) {
                    return value
                }
            }

            // No match, e.g. "foo", yields this default instead of null.
            return SWICTH_TO_NEW_ACCOUNT
        }
    }
}
