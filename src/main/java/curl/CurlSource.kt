package curl

/** Who produced a logged curl command (EncoderRegistry picks the encoder by it). */
enum class CurlSource {
    APP
}
