package com.elsator.android.speech

/** Thrown by [Speech.startListening] when the device has no speech recognition service. */
class SpeechRecognitionNotAvailable : Exception("Speech recognition not available")
