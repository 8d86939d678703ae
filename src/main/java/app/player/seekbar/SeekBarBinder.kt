package app.player.seekbar

/**
 * Marks the seek bar helper PlayerPresenterFactory builds; callers use the concrete class.
 */
interface SeekBarBinder
