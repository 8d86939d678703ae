/*
 * Holds app version, device model, OS version and app type for a debug event. Its Builder is a
 * mutable holder with value-based equals, hashCode and toString. AppDebugEventsTracking fills the
 * builder and then passes its values to this class's constructor.
 */
package app.diagnostics

import apptype.AppType

class AppMetaData(
    val appVersion: String?,
    val deviceModel: String?,
    val osVersion: String?,
    val appType: AppType?
) {
    class Builder {
        var osVersion: String? = null

        var deviceModel: String? = null

        var appVersion: String? = null

        var appType: AppType? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false
            // appType is compared by reference, the strings by value.
            return osVersion == other.osVersion && deviceModel == other.deviceModel
                    && appVersion == other.appVersion && appType === other.appType
        }

        /**
         * With all three strings null, result is 0 and the hash is appType.hashCode() * 31. A null
         * appType throws.
         */
        override fun hashCode(): Int {
            var result = (osVersion?.hashCode() ?: 0) * 31
            result = (result + (deviceModel?.hashCode() ?: 0)) * 31
            result = (result + (appVersion?.hashCode() ?: 0)) * 31
            // The tag is always null and adds nothing but the last factor of 31
            return (appType!!.hashCode() + result) * 31
        }

        override fun toString(): String {
            return "Builder(osVersion=$osVersion, deviceModel=$deviceModel, appVersion=$appVersion, appType=$appType, tag=null)"
        }

    }
}
