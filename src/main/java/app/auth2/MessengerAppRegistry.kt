/*
 * Holds a fixed list of display names paired with Android package names. It also has a mutable
 * default string and an enabled flag, which start empty and false.
 */
package app.auth2

object MessengerAppRegistry {
    var defaultValue: String = ""
    var enabled: Boolean = false
    val knownApps: List<Pair<String, String>> = listOf(
        Pair("Telegram", "org.telegram.messenger"),
        Pair("MiChat", "com.michatapp.im"),
        Pair("Line", "jp.naver.line.android"),
        Pair("Discord", "com.discord"),
        Pair("Slack", "com.Slack"),
        Pair("Viber", "com.viber.voip"),
        Pair("Signal", "org.thoughtcrime.securesms"),
        Pair("Botim", "im.thebot.messenger"),
        Pair("TrueCaller", "com.truecaller"),
        Pair("Whatsapp", "com.whatsapp")
    )
}
