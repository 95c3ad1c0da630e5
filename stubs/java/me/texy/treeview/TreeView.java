// Stand-in for the unserved library TreeView (me.texy.treeview): shows a TreeNode tree as a list of
// rows (one per visible node, made by the factory's binder for the node's level). Tapping a row
// expands or collapses it; a checkable binder's box selects the node with all its descendants, and
// a parent counts as selected when all its children are.
package me.texy.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class TreeView {

    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private final List<TreeNode> rows = new ArrayList<>();
    private RecyclerView view;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }

    /** The list showing the tree; built on the first call. */
    public View getView() {
        if (view != null) return view;
        view = new RecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
        rows.clear();
        addVisible(root, rows);
        view.setAdapter(new Adapter());
        return view;
    }

    /** Every selected node, parents before their children, collapsed ones included. */
    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> out = new ArrayList<>();
        collectSelected(root, out);
        return out;
    }

    private static void collectSelected(TreeNode node, List<TreeNode> out) {
        for (TreeNode child : node.getChildren()) {
            if (child.isSelected()) out.add(child);
            collectSelected(child, out);
        }
    }

    private static void addVisible(TreeNode node, List<TreeNode> out) {
        for (TreeNode child : node.getChildren()) {
            out.add(child);
            if (child.isExpanded()) addVisible(child, out);
        }
    }

    private static void selectDeep(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) selectDeep(child, selected);
    }

    private void toggle(BaseNodeViewBinder binder, TreeNode node) {
        int pos = rows.indexOf(node);
        if (!node.hasChild() || pos < 0) return;
        List<TreeNode> below = new ArrayList<>();
        if (node.isExpanded()) {
            addVisible(node, below);
            node.setExpanded(false);
            rows.subList(pos + 1, pos + 1 + below.size()).clear();
            view.getAdapter().notifyItemRangeRemoved(pos + 1, below.size());
        } else {
            node.setExpanded(true);
            addVisible(node, below);
            rows.addAll(pos + 1, below);
            view.getAdapter().notifyItemRangeInserted(pos + 1, below.size());
        }
        binder.onNodeToggled(node, node.isExpanded());
    }

    private void select(TreeNode node, boolean selected) {
        selectDeep(node, selected);
        for (TreeNode p = node.getParent(); p != null && p != root; p = p.getParent()) {
            boolean all = true;
            for (TreeNode c : p.getChildren()) all &= c.isSelected();
            p.setSelected(all);
        }
        view.getAdapter().notifyItemRangeChanged(0, rows.size());
    }

    private class Adapter extends RecyclerView.Adapter<BaseNodeViewBinder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getLevel();
        }

        @NonNull
        @Override
        public BaseNodeViewBinder onCreateViewHolder(@NonNull ViewGroup parent, int level) {
            // The layout id comes from a binder over an empty view, then the real one is made.
            int layoutId = factory.getNodeViewBinder(new View(context), level).getLayoutId();
            View row = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return factory.getNodeViewBinder(row, level);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseNodeViewBinder binder, int position) {
            final TreeNode node = rows.get(position);
            binder.itemView.setOnClickListener(v -> toggle(binder, node));
            if (binder instanceof CheckableNodeViewBinder) {
                final View box = binder.itemView.findViewById(((CheckableNodeViewBinder) binder).getCheckableViewId());
                if (box instanceof Checkable) {
                    ((Checkable) box).setChecked(node.isSelected());
                    box.setOnClickListener(v -> select(node, ((Checkable) box).isChecked()));
                }
            }
            binder.bindView(node);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
