package com.elsator.android.speech

/** Thrown by [Speech.startListening] when the recognition service refuses this app. */
class GoogleVoiceTypingDisabledException : Exception("Google voice typing must be enabled")
