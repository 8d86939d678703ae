package com.zomato.ui.atomiclib.data

import image.model.ImageData
import com.google.gson.reflect.TypeToken as a_2

/**
 * Picked by ThemedConfigData, through its type property, for the "animation" component type.
 */
class AnimationTypeToken : a_2<ImageData>()
