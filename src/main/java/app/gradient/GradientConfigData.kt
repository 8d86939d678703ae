package app.gradient

/** The payload of a GradientConfig (a linear or radial gradient's settings). */
interface GradientConfigData
