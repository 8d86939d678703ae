package mediapicker

/** The media picker's shared settings object; getInstance makes the one instance on first use. */
class MediaPickerConfig private constructor() {
    companion object {
        @Volatile
        private var instance: MediaPickerConfig? = null

        @JvmStatic
        fun getInstance(): MediaPickerConfig =
            instance ?: synchronized(this) { instance ?: MediaPickerConfig().also { instance = it } }
    }
}
