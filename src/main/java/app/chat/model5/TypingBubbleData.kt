/*
 * Typing-indicator model holding the owner's image and the typing animation. Equality, hashing and
 * text form are written by hand and use both properties, matching what a data class would
 * generate.
 */
package app.chat.model5

import app.config.ConfigMarker
import image.model.ImageData
import image.model.ImageModel

class TypingBubbleData(
	val ownerImage: ImageModel
	,val typingAnimation : ImageData
	) : ConfigMarker {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TypingBubbleData) return false

		if (ownerImage != other.ownerImage) return false
		if (typingAnimation != other.typingAnimation) return false

		return true
	}

	/**
	 * Combines the two hashes with the multiplier 31: for hashes 2 and 3 the result is 31 * 2 + 3
	 * = 65.
	 */
	override fun hashCode(): Int {
		var result = ownerImage.hashCode()
		result = 31 * result + typingAnimation.hashCode()
		return result
	}

	override fun toString(): String {
		return "TypingBubbleData(ownerImage=$ownerImage, typingAnimation=$typingAnimation)"
	}


}
