/*
 * Binds first-level rows of a checkable tree whose node values are
 * ResponsePermissionModel.DataItem objects: it shows the item title and an arrow that points right
 * when collapsed, turns 90 degrees when expanded, and is hidden for leaf nodes. The base class
 * uses getCheckableViewId to find the row's checkbox.
 */
package ps.moi.services.Delegates.TreeView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import ps.moi.services.Models.DelgatesModel.ResponsePermissionModel;
import ps.moi.services.R;

public class FirstLevelNodeViewBinder extends CheckableNodeViewBinder {

    TextView textView;
    ImageView imageView;

    public FirstLevelNodeViewBinder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.node_name_view);
        imageView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }
    @Override
    public void bindView(TreeNode treeNode) {
        // The cast assumes every node using this binder holds a DataItem; any other value type
        // throws ClassCastException.
        ResponsePermissionModel.DataItem dir = (ResponsePermissionModel.DataItem) treeNode.getValue();
        // Appending "" makes a null title display as the text "null" instead of failing.
        textView.setText(dir.getTitle() + "");
        imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
        // INVISIBLE rather than GONE keeps the arrow's space, so titles of leaf and parent rows
        // stay aligned.
        imageView.setVisibility(treeNode.hasChild() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // Animates over 200 ms to the same angles bindView sets instantly, so a rebound row and a
        // toggled row show the arrow alike.
        if (expand){
            imageView.animate().rotation(90).setDuration(200).start();
        }else {
            imageView.animate().rotation(0).setDuration(200).start();
        }
    }


    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }
}
