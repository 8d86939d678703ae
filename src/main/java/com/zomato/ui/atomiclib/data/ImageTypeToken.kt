package com.zomato.ui.atomiclib.data

import image.model.ImageModel
import x8.a_2

/**
 * Picked by ThemedConfigData, through its type property, for the "image" component type.
 */
class ImageTypeToken : a_2<ImageModel>()
