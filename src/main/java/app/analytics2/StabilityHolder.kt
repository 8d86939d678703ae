/*
 * Declares an empty class carrying a Compose stability-inference annotation.
 */
package app.analytics2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityHolder
