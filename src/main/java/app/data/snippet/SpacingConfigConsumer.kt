package app.data.snippet

import app.config3.SpacingConfigData

interface SpacingConfigConsumer {

    /**
     * Mutable and nullable, so it can be assigned after construction.
     */
    var spacingConfigData: SpacingConfigData?
}
