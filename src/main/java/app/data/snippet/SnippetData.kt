package app.data.snippet

/**
 * A snippet's data that gives an image its dimensions (ResolvedImageData.create's
 * dimensionInterface); no member is called through it.
 */
interface SnippetData
