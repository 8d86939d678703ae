/*
 * Describes one certificate-pinning diagnostic event as an immutable set of values. Builder is its
 * mutable counterpart. Callers set any subset of fields, and build copies them into an event in
 * constructor order with no validation, so unset fields arrive as defaults or null. The builder's
 * equals, hashCode and toString treat it as a value object. toString also prints appVersion and
 * responseCode as null, matching the slots hashCode skips.
 */
package app.diagnostics

import okhttp3.TlsVersion
import app.diagnostics.CertFetchMechanism
import app.diagnostics.NetworkEngineVariant
import app.diagnostics.PinningMechanism
import app.diagnostics.ProcessedCertVariant
import app.diagnostics.ReInitClientMechanism

class CertificatePinningEvent(
    val eventName: AnalyticsKeys?,
    val certApiSslFailCount: Int,
    val appType: String?,
    val osVersion: String?,
    val deviceName: String?,
    val tlsVersion: TlsVersion?,
    val isPinningEnabled: Boolean,
    val isCronetEnabledFB: Boolean,
    val isPinningEnabledFB: Boolean,
    val isAppBlockerDisplayed: Boolean?,
    val isTryAgainShown: Boolean?,
    val isReinitSuccess: Boolean?,
    val processedCertVariant: ProcessedCertVariant?,
    val pinningMechanism: PinningMechanism?,
    val networkEngineVariant: NetworkEngineVariant?,
    val isEngineBuildFailed: Boolean?,
    val engineBuildFailedReason: String?,
    val reInitClientMechanism: ReInitClientMechanism?,
    val certFetchMechanism: CertFetchMechanism?,
    val reInitFailureReason: String?,
    val fallbackHandlingExceptionStacktrace: String?,
    val fallbackExceptionType: String?
) {

    class Builder {
        var eventName: AnalyticsKeys? = null

        /**
         * Starts at 0 until a caller records SSL failures.
         */
        var certApiSslFailCount: Int = 0

        var appType: String? = null

        var osVersion: String? = null

        var deviceName: String? = null

        var tlsVersion: TlsVersion? = null

        /**
         * The three plain flags default to false. The Boolean? fields below stay null unless set,
         * so "unset" stays distinct from false.
         */
        var isPinningEnabled: Boolean = false

        var isCronetEnabledFB: Boolean = false

        var isPinningEnabledFB: Boolean = false

        var isAppBlockerDisplayed: Boolean? = null

        var isTryAgainShown: Boolean? = null

        var isReinitSuccess: Boolean? = null

        var processedCertVariant: ProcessedCertVariant? = null

        var pinningMechanism: PinningMechanism? = null

        var networkEngineVariant: NetworkEngineVariant? = null

        var isEngineBuildFailed: Boolean? = null

        var engineBuildFailedReason: String? = null

        var reInitClientMechanism: ReInitClientMechanism? = null

        var certFetchMechanism: CertFetchMechanism? = null

        var reInitFailureReason: String? = null

        var fallbackHandlingExceptionStacktrace: String? = null

        var fallbackExceptionType: String? = null

        /**
         * No field is checked, so an event can be built with a null eventName or with none of the
         * mechanisms set.
         */
        fun build(): CertificatePinningEvent {
            return CertificatePinningEvent(
                eventName,
                certApiSslFailCount,
                appType,
                osVersion,
                deviceName,
                tlsVersion,
                isPinningEnabled,
                isCronetEnabledFB,
                isPinningEnabledFB,
                isAppBlockerDisplayed,
                isTryAgainShown,
                isReinitSuccess,
                processedCertVariant,
                pinningMechanism,
                networkEngineVariant,
                isEngineBuildFailed,
                engineBuildFailedReason,
                reInitClientMechanism,
                certFetchMechanism,
                reInitFailureReason,
                fallbackHandlingExceptionStacktrace,
                fallbackExceptionType
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false
            // eventName, tlsVersion and the variant and mechanism fields are compared by
            // reference. Strings, the count and the Booleans are compared by value.
            return eventName === other.eventName && certApiSslFailCount == other.certApiSslFailCount
                    && appType == other.appType && osVersion == other.osVersion
                    && deviceName == other.deviceName && tlsVersion === other.tlsVersion
                    && isPinningEnabled == other.isPinningEnabled && isCronetEnabledFB == other.isCronetEnabledFB
                    && isPinningEnabledFB == other.isPinningEnabledFB
                    && isAppBlockerDisplayed == other.isAppBlockerDisplayed
                    && isTryAgainShown == other.isTryAgainShown && isReinitSuccess == other.isReinitSuccess
                    && processedCertVariant === other.processedCertVariant
                    && pinningMechanism === other.pinningMechanism
                    && networkEngineVariant === other.networkEngineVariant
                    && isEngineBuildFailed == other.isEngineBuildFailed
                    && engineBuildFailedReason == other.engineBuildFailedReason
                    && reInitClientMechanism === other.reInitClientMechanism
                    && certFetchMechanism === other.certFetchMechanism
                    && reInitFailureReason == other.reInitFailureReason
                    && fallbackHandlingExceptionStacktrace == other.fallbackHandlingExceptionStacktrace
                    && fallbackExceptionType == other.fallbackExceptionType
        }

        /**
         * Throws if eventName, processedCertVariant, pinningMechanism, networkEngineVariant,
         * reInitClientMechanism or certFetchMechanism is null, even though build and equals accept
         * those nulls.
         */
        override fun hashCode(): Int {
            // App version and response code are always null; they only add an extra factor of 31
            var result = (eventName!!.hashCode() * 31 + certApiSslFailCount) * 31
            // The 961 is 31 twice. The skipped slot lies between appType and osVersion, the same
            // place toString prints appVersion=null.
            result = (result + (appType?.hashCode() ?: 0)) * 961
            result = (result + (osVersion?.hashCode() ?: 0)) * 31
            result = (result + (deviceName?.hashCode() ?: 0)) * 31
            // Folds tlsVersion and the three plain flags in turn. A Boolean contributes 1231 for
            // true and 1237 for false.
            result = (
                (
                    ((result + (tlsVersion?.hashCode() ?: 0)) * 31 + isPinningEnabled.hashCode()) * 31
                    + isCronetEnabledFB.hashCode()
                ) * 31
                + isPinningEnabledFB.hashCode()
            ) * 31
            result = (result + (isAppBlockerDisplayed?.hashCode() ?: 0)) * 31
            result = (result + (isTryAgainShown?.hashCode() ?: 0)) * 31
            result = (result + (isReinitSuccess?.hashCode() ?: 0)) * 31
            result = (processedCertVariant!!.hashCode() + result) * 31
            result = (pinningMechanism!!.hashCode() + result) * 31
            result = (networkEngineVariant!!.hashCode() + result) * 31
            result = (result + (isEngineBuildFailed?.hashCode() ?: 0)) * 31
            result = (result + (engineBuildFailedReason?.hashCode() ?: 0)) * 31
            // The doubled factor here marks the skipped slot between reInitClientMechanism and
            // certFetchMechanism, where toString prints responseCode=null.
            result = (reInitClientMechanism!!.hashCode() + result) * 961
            result = (certFetchMechanism!!.hashCode() + result) * 31
            result = (result + (reInitFailureReason?.hashCode() ?: 0)) * 31
            result = (result + (fallbackHandlingExceptionStacktrace?.hashCode() ?: 0)) * 31
            return result + (fallbackExceptionType?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Field order follows the hashCode chain, including the two fixed null entries.
            val builder = StringBuilder("Builder(eventName=").append(eventName).append(", certApiSslFailCount=")
                .append(certApiSslFailCount).append(", appType=").append(appType)
                .append(", appVersion=null, osVersion=").append(osVersion)
                .append(", deviceName=").append(deviceName).append(", tlsVersion=").append(tlsVersion)
                .append(", isPinningEnabled=").append(isPinningEnabled)
                .append(", isCronetEnabledFB=").append(isCronetEnabledFB)
                .append(", isPinningEnabledFB=").append(isPinningEnabledFB)
                .append(", isAppBlockerDisplayed=").append(isAppBlockerDisplayed)
                .append(", isTryAgainShown=").append(isTryAgainShown)
                .append(", isReinitSuccess=").append(isReinitSuccess)
                .append(", processedCertVariant=").append(processedCertVariant)
                .append(", pinningMechanism=").append(pinningMechanism)
                .append(", networkEngineVariant=").append(networkEngineVariant)
                .append(", isEngineBuildFailed=").append(isEngineBuildFailed)
                .append(", engineBuildFailedReason=").append(engineBuildFailedReason)
                .append(", reInitClientMechanism=").append(reInitClientMechanism)
                .append(", responseCode=null, certFetchMechanism=").append(certFetchMechanism)
                .append(", reInitFailureReason=").append(reInitFailureReason)
                .append(", fallbackHandlingExceptionStacktrace=").append(fallbackHandlingExceptionStacktrace)
                .append(", fallbackExceptionType=")
            return builder.append(fallbackExceptionType).append(')').toString()
        }

    }


}
