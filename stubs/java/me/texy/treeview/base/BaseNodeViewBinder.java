// Stand-in for the unserved library TreeView (me.texy.treeview): a row of the tree. Subclasses give
// the row's layout, fill it from a node and may react when the node is expanded or collapsed.
package me.texy.treeview.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    /** The layout inflated for this binder's rows. */
    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    /** Called after the row's node was expanded (true) or collapsed (false) by a tap. */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
