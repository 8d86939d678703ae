package app.diagnostics

/** Which certificate API answered a fetch (CertificatePinningEvent.processedCertVariant). */
enum class ProcessedCertVariant {
    PROCESSED_CERT_VARIANT_UNSPECIFIED,
    CERT1_API,
    CERT2_API,
    CERT3_API
}
