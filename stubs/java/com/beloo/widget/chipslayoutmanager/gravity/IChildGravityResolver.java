// Stand-in for ChipsLayoutManager's gravity resolver (com.beloo.widget:ChipsLayoutManager; not served
// by Maven Central): called members only.
package com.beloo.widget.chipslayoutmanager.gravity;

/** Gives the vertical gravity of the item at a position within its row. */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
