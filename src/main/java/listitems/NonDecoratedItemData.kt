package listitems

/** Marks a chat list item that the spacing decoration leaves alone (SpacingCalculator mode 15). */
interface NonDecoratedItemData
