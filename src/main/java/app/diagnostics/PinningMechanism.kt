package app.diagnostics

/** Which path pinned the certificate of a request (CertificatePinningEvent.pinningMechanism). */
enum class PinningMechanism {
    PINNING_MECHANISM_UNSPECIFIED,
    NORMAL_FLOW,
    CRONET_FLOW
}
