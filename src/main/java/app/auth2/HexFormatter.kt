/*
 * Formats one byte as two lowercase hex digits, e.g. -1 becomes ff.
 */
package app.auth2

object HexFormatter : Function1<Byte, CharSequence> {
    override fun invoke(b: Byte): CharSequence {
        val format = String.format("%02x", b)
        return format
    }
}
