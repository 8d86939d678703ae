package app.diagnostics

/**
 * The device performance class sent in each jumbo header's app_info; this app reports none.
 */
enum class DevicePerformance {
    DEVICE_PERFORMANCE_UNSPECIFIED
}
