package com.mivaro.cus.mvp.ui.taskdetail.v4.collection.treeNode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a flat list of nodes as a tree in a ListView: the nodes are linked by id and pId, sorted
 * depth first, and only nodes whose ancestors are all expanded are rows. Tapping a node with
 * children opens or closes it; every tap is also reported to the OnTreeNodeClickListener with
 * the row position. Subclasses build the row views.
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    /**
     * Told of every row tap, after a node with children has been opened or closed.
     */
    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    protected Context mContext;
    /**
     * All nodes, depth first.
     */
    protected List<Node> mAllNodes;
    /**
     * The rows: nodes whose ancestors are all expanded.
     */
    protected List<Node> mNodes;
    private int mDefaultExpandLevel;
    private int mIconExpand;
    private int mIconNoExpand;
    private OnTreeNodeClickListener mOnTreeNodeClickListener;

    /**
     * Nodes down to defaultExpandLevel start expanded (0: only the roots are rows). A node with
     * children shows iconExpand while open and iconNoExpand while closed.
     */
    public TreeListViewAdapter(ListView tree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        mContext = context;
        mDefaultExpandLevel = defaultExpandLevel;
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        setData(datas);

        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
                if (mOnTreeNodeClickListener != null) {
                    mOnTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        mOnTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * Shows another set of nodes, expanded again to the default level.
     */
    public void replaceData(List<Node> datas) {
        setData(datas);
        notifyDataSetChanged();
    }

    /**
     * Opens or closes the node of the row; a leaf stays as it is.
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refreshIcons();
            mNodes = filterVisible(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void setData(List<Node> datas) {
        List<Node> nodes = new ArrayList<>();
        if (datas != null) {
            nodes.addAll(datas);
        }
        // Links every pair of nodes whose ids match; the list given is not reordered.
        for (Node node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node child : nodes) {
            for (Node parent : nodes) {
                if (child != parent && child.getpId() != null && child.getpId().equals(parent.getId())) {
                    parent.getChildren().add(child);
                    child.setParent(parent);
                    break;
                }
            }
        }
        mAllNodes = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                addDepthFirst(node);
            }
        }
        for (Node node : mAllNodes) {
            node.setExpand(node.getLevel() < mDefaultExpandLevel);
        }
        refreshIcons();
        mNodes = filterVisible(mAllNodes);
    }

    @SuppressWarnings("unchecked")
    private void addDepthFirst(Node node) {
        mAllNodes.add(node);
        List<Node> children = node.getChildren();
        for (Node child : children) {
            addDepthFirst(child);
        }
    }

    private void refreshIcons() {
        for (Node node : mAllNodes) {
            if (node.isLeaf()) {
                node.setIcon(-1);
            } else {
                node.setIcon(node.isExpand() ? mIconExpand : mIconNoExpand);
            }
        }
    }

    private static List<Node> filterVisible(List<Node> nodes) {
        List<Node> visible = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot() || node.isParentExpand()) {
                visible.add(node);
            }
        }
        return visible;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mNodes.get(position), position, convertView, parent);
    }

    /**
     * Builds the row of node.
     */
    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
