package listeners

/** What the home's "new this week" section tells its host; nothing is asked of it yet. */
interface NewThisWeekHomeListener
