/*
 * Holds the picker's bottom button state: label, enabled flag and visibility. Value equality lets
 * the view model's StateFlow skip unchanged states.
 */
package mediapicker

class SelectMediaBottomButtonState(
    val buttonText: String,
    val isEnabled: Boolean,
    val isVisible: Boolean
) {

    /**
     * All three fields must match for two states to be equal, and hashCode mixes the same fields
     * with multiplier 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectMediaBottomButtonState) return false
        if (isEnabled != other.isEnabled) return false
        if (isVisible != other.isVisible) return false
        if (buttonText != other.buttonText) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + buttonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectMediaBottomButtonState(isEnabled=$isEnabled, isVisible=$isVisible, buttonText=$buttonText)"
    }
}
