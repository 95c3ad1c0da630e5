// Stand-in for the unserved library TreeView (me.texy.treeview): makes the binder for a node level.
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {

    /** A binder over view for rows of nodes at level (0 for the top rows). */
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
