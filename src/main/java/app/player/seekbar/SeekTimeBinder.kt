package app.player.seekbar

/**
 * Marks the seek time label helper PlayerPresenterFactory builds; callers use the concrete class.
 */
interface SeekTimeBinder
