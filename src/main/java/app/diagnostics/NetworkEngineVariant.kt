package app.diagnostics

/** The HTTP engine a request went through (CertificatePinningEvent.networkEngineVariant). */
enum class NetworkEngineVariant {
    NETWORK_ENGINE_VARIANT_UNSPECIFIED,
    OKHTTP_ENGINE_WITH_PINNING,
    CRONET_ENGINE_WITH_PINNING,
    CRONET_ENGINE_WITHOUT_PINNING
}
