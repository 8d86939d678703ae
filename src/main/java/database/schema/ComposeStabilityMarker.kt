package database.schema

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Carries only Compose's stability annotation. The class has no members.
 */
@StabilityInferred(parameters = 1)
class ComposeStabilityMarker()
