package com.zomato.ui.atomiclib.animation

/** Logged when a loaded composition can't be set on a ZLottieAnimationView. */
class ZLottieAnimationFailedWhileSettingComposition(message: String) : Exception(message)
