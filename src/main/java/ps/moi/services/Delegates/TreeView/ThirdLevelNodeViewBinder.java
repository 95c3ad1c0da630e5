/*
 * Binds a tree row that shows only a title and a checkbox. The title comes from the node's
 * ResponsePermissionModel.DataItem, and the row has no expand arrow.
 */
package ps.moi.services.Delegates.TreeView;

import android.view.View;
import android.widget.TextView;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import ps.moi.services.Models.DelgatesModel.ResponsePermissionModel;
import ps.moi.services.R;

public class ThirdLevelNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;

    public ThirdLevelNodeViewBinder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.node_name_view);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        ResponsePermissionModel.DataItem dataItem = (ResponsePermissionModel.DataItem) treeNode.getValue();
        textView.setText("" + dataItem.getTitle());
    }

    /**
     * Returns the checkbox view id, which lets the tree library link this row's checkbox to the
     * node's selected state.
     */
    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_third_level;
    }
}
