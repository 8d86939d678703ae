package app.player.seekbar

/**
 * Marks the volume icon helper PlayerPresenterFactory builds; callers use the concrete class.
 */
interface IconFontBinder
