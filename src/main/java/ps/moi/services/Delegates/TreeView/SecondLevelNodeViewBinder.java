/*
 * Binds a tree row that has a title, a checkbox and an expand arrow, taking the title from the
 * ResponsePermissionModel.DataItem stored in the node. It keeps the arrow's angle in step with the
 * node's expanded state.
 */
package ps.moi.services.Delegates.TreeView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import ps.moi.services.Models.DelgatesModel.ResponsePermissionModel;
import ps.moi.services.R;

public class SecondLevelNodeViewBinder extends CheckableNodeViewBinder {
    ImageView imageView;
    TextView textView;

    public SecondLevelNodeViewBinder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.node_name_view);
        imageView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public void bindView(TreeNode treeNode) {

        ResponsePermissionModel.DataItem dataItem = (ResponsePermissionModel.DataItem) treeNode.getValue();

        textView.setText("" + dataItem.getTitle());

        // The rotation is set at once on bind so that a reused row matches the node's current
        // state. INVISIBLE hides the arrow on rows without children but keeps its space, so the
        // titles stay aligned.
        imageView.setRotation(treeNode.isExpanded() ? 90 : 0);
        imageView.setVisibility(treeNode.hasChild() ? View.VISIBLE : View.INVISIBLE);

    }


    /**
     * Animates over 200 ms to the same angles that bindView sets: 90 when expanded, 0 when
     * collapsed.
     */
    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.animate().rotation(90).setDuration(200).start();
        } else {
            imageView.animate().rotation(0).setDuration(200).start();
        }
    }

    /**
     * Tells the tree library which view in the row acts as the node's checkbox.
     */
    @Override
    public int getCheckableViewId() {
        return R.id.checkBox;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_second_level;
    }
}
