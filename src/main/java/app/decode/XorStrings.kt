package app.decode

/**
 * Holds XOR-encoded strings that are decoded on each access.
 */
object XorStrings {

    // XOR key bytes (placeholder value).
    val CIPHER_KEY = listOf(
        0x00, 0x00, 0x00, 0x00
    )

    fun xorDecode(encoded: List<Int>, cipher: List<Int>): String {
        return encoded.mapIndexed { i, byte -> (byte xor cipher[i % cipher.size]).toByte() }
            .toByteArray()
            .decodeToString()
    }

    abstract class KeyHolder {

        companion object {
            // Encoded value, decoded with CIPHER_KEY.
            val decodeText: String
                get() = xorDecode(
                    listOf(
                        0xF2, 0x60, 0xBD, 0x51, 0xD6, 0xFB, 0xC8, 0xBF,
                        0x3C, 0xFE, 0xCE, 0x42, 0x2E, 0x77, 0xE1, 0xD6,
                        0xB4, 0x31, 0x04, 0x64, 0x9A, 0x1E, 0x2C, 0x16,
                        0x15, 0xC8, 0x2A, 0xF1, 0x9F, 0x0F, 0x5D, 0x82
                    ), CIPHER_KEY
                )
        }
    }

}
