// Stand-in for the unserved library TreeView (me.texy.treeview): a row whose checkable view (e.g. a
// CheckBox) shows and sets the node's selection.
package me.texy.treeview.base;

import android.view.View;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    /** Id of the Checkable view in the row's layout. */
    public abstract int getCheckableViewId();
}
