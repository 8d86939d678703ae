package app.data.snippet

import app.config3.SpacingConfigData

interface SpacingConfigConsumer {

    /**
     * Sets the spacing, nullable; implementers keep it in their own field (the form SnippetBinder
     * calls and most implementers write).
     */
    fun setSpacingConfig(data: SpacingConfigData?)
}
