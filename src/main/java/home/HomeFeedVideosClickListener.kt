package home

/**
 * The listener the home feed hands to a HomeFeedVideosView row (setClickListener) for clicks on
 * its videos.
 */
interface HomeFeedVideosClickListener
