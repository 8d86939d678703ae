package app.diagnostics

/** How certificates were fetched (CertificatePinningEvent.certFetchMechanism). */
enum class CertFetchMechanism {
    CERT_FETCH_MECHANISM_UNSPECIFIED,
    BLOCKING
}
