/*
 * Lists the fixed event names a pinning event can carry, from SSL failures through client rebuilds
 * to pinning success.
 */
package app.diagnostics

/** Names of the certificate-pinning / network-client events (CertificatePinningEvent.eventName). */
enum class AnalyticsKeys {
    SSL_EXCEPTION,
    SSL_EXCEPTION_RECEIVED,
    FETCH_CERT,
    FALLBACK_EXCEPTION_HANDLING_CRONET_INTERCEPTOR,
    BUILDING_CRONET_ENGINE,
    RE_INIT_CLIENT_STARTED,
    RE_INIT_CLIENT_SUCCESS,
    RE_INIT_CLIENT_FAILED,
    PINNING_SUCCESS
}
