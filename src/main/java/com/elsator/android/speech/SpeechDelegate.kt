package com.elsator.android.speech

/** Receives what [Speech] hears while it listens. */
interface SpeechDelegate {
    fun onStartOfSpeech()

    /** The input level, in the recognizer's dB scale (about -2 to 10). */
    fun onSpeechRmsChanged(value: Float)

    fun onSpeechPartialResults(results: List<String>)

    /** The final transcript; empty when nothing was understood. */
    fun onSpeechResult(result: String)
}
