/*
 * Holds one error report as nullable read-only fields, assembled through Builder. build maps the
 * builder's own names onto the report's: networkName becomes networkType, operatorName becomes
 * networkOperator, carrierName becomes networkOperatorType, message becomes errorMessage and
 * stackTrace becomes filePath.
 */
package app.diagnostics

/**
 * One error report for the jumbo error table (JsonPayloadBuilder.buildErrorPayload). filePath
 * carries the serialized stack frame.
 */
class ErrorEvent(
    val eventName: String?,
    val appType: String?,
    val appVersion: String?,
    val osVersion: String?,
    val deviceName: String?,
    val networkType: String?,
    val networkOperator: String?,
    val networkOperatorType: String?,
    val errorMessage: String?,
    val pageName: String?,
    val isInternetConnected: Boolean?,
    val errorType: ErrorType?,
    val filePath: String?
) {
    /**
     * API_ERROR is the only kind a report can carry.
     */
    enum class ErrorType {
        API_ERROR
    }

    /**
     * Every setter returns this same builder, so calls can be chained. build can be called more
     * than once, and each call makes a new event from the current values.
     */
    class Builder {
        private var eventName: String? = null
        private var appType: String? = null
        private var appVersion: String? = null
        private var osVersion: String? = null
        private var deviceName: String? = null
        private var networkName: String? = null
        private var operatorName: String? = null
        private var carrierName: String? = null
        private var message: String? = null
        private var stackTrace: String? = null
        private var connected: Boolean? = null
        private var errorType: ErrorType? = null

        fun setEventName(value: String?) = apply { eventName = value }
        fun setAppType(value: String?) = apply { appType = value }
        fun setAppVersion(value: String?) = apply { appVersion = value }
        fun setOsVersion(value: String?) = apply { osVersion = value }
        fun setDeviceName(value: String?) = apply { deviceName = value }
        fun setNetworkName(value: String?) = apply { networkName = value }
        fun setOperatorName(value: String?) = apply { operatorName = value }
        fun setCarrierName(value: String?) = apply { carrierName = value }
        fun setMessage(value: String?) = apply { message = value }
        fun setStackTrace(value: String?) = apply { stackTrace = value }
        fun setConnected(value: Boolean?) = apply { connected = value }
        fun setError_type(value: ErrorType?) = apply { errorType = value }

        /**
         * pageName is always passed as null, so no setter can fill it. Any field that was never
         * set stays null.
         */
        fun build() = ErrorEvent(
            eventName, appType, appVersion, osVersion, deviceName, networkName, operatorName,
            carrierName, message, null, connected, errorType, stackTrace
        )
    }
}
