package app.analytics2

object LogHelper {

    fun logMessage(tag: String, log: String) {
    }

    /**
     * Class names over 23 characters are cut to their first 22, so "Sampleapp_" plus the name is
     * at most 32 characters.
     */
    fun buildLogTag(cls: Class<*>): String {
        val simpleClassName = cls.simpleName
        return if (simpleClassName.length > 23) {
            // if the simple class name exceeds 23 chars, keep only its first 22
            "Sampleapp_" + simpleClassName.substring(0, 22)
        } else {
            "Sampleapp_$simpleClassName"
        }
    }

}
