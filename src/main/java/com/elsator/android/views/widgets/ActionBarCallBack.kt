/*
 * Action-mode callback that inflates a menu and passes clicked item ids to a lambda. isItemClicked
 * records a click so that onDestroyActionMode sends -1001 only when the mode closes without one.
 */
package com.elsator.android.views.widgets

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.elsator.android.R

class ActionBarCallBack(
    val listener: (Int) -> Unit,
    val menuId: Int = 0
) : ActionMode.Callback {

    private var isItemClicked = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        isItemClicked = true
        // The !! throws if the framework passes a null item.
        listener(item?.itemId!!)
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // A menuId of 0 picks the default delete_items menu. Any other value is inflated as given.
        if (menuId == 0)
            mode?.menuInflater?.inflate(R.menu.delete_items, menu)
        else
            mode?.menuInflater?.inflate(menuId, menu)

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // -1001 signals that the action mode closed without an item being clicked
        if (!isItemClicked)
            listener(-1001)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.title = "CheckBox is Checked"
        return false
    }

    fun onItemClicked() {
    }

}
