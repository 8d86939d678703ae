package app.diagnostics

/** How the network client was rebuilt after a pinning failure (CertificatePinningEvent.reInitClientMechanism). */
enum class ReInitClientMechanism {
    REINIT_CLIENT_MECHANISM_UNSPECIFIED,
    REFLECTION_INIT,
    CRONET_INIT
}
