package app.data.snippet

/**
 * Marks snippet data that a home section lists (BaseBlockerItem and its subclasses); nothing is
 * called through it.
 */
interface HomeSectionHost
