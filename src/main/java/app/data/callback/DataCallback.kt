package app.data.callback

/**
 * Marks view holders whose item view receives the bound data itself (ViewGroupDataHolder);
 * nothing is called through it.
 */
interface DataCallback
