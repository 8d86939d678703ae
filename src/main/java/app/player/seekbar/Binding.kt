package app.player.seekbar

/**
 * Marks the play/pause icon helper PlayerPresenterFactory builds; callers use the concrete class.
 */
interface Binding
