package com.mivaro.cus.mvp.ui.taskdetail.v4.collection.treeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a tree list. A node hangs under the node whose id equals its pId; a pId that
 * matches no node makes it a root. T is the type of the ids.
 */
public class Node<T> {

    private T id;
    private T pId;
    private String name;
    private boolean isExpand;
    /**
     * Icon drawn at the row's right; -1 for none (leaves).
     */
    private int icon = -1;
    private Node<T> parent;
    private List<Node<T>> children = new ArrayList<>();

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    public T getpId() {
        return pId;
    }

    public void setpId(T pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node collapses its whole subtree, so it opens again one level at a time.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node<T> child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public List<Node<T>> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Depth below the roots: 0 for a root.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * True when every node above this one is expanded.
     */
    public boolean isParentExpand() {
        return parent == null || parent.isExpand() && parent.isParentExpand();
    }
}
