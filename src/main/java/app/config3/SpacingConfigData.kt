package app.config3

/** The snippet spacing settings (top/bottom/start/end spacing) that app.snippet2 declares. */
typealias SpacingConfigData = app.snippet2.SnippetSpacingConfigData
