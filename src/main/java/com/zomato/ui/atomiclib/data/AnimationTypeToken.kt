package com.zomato.ui.atomiclib.data

import image.model.ImageData
import x8.a_2

/**
 * Picked by ThemedConfigData, through its type property, for the "animation" component type.
 */
class AnimationTypeToken : a_2<ImageData>()
