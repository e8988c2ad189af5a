/*
 * Keeps the tree as linked Node objects under a hidden root, plus a map from id to node for
 * lookup. Public methods are synchronized. Each mutation ends in changed(), which drops the cached
 * visible list and notifies observers while the lock is still held. getVisibleList rebuilds the
 * list lazily by walking depth-first from the root, taking a node's children only when that node
 * is expanded.
 */
package zaltenex.com.mobileclass.ui.treeview;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a tree of node ids in memory together with which nodes are expanded. A node is visible
 * when every ancestor is expanded; top-level nodes are always visible. Registered observers are
 * told after every change.
 */
public class InMemoryTreeStateManager<T> {

    /**
     * Level is the parent's level plus one, so top-level nodes are level 0. Expanded starts true,
     * so a new node shows its children until it is collapsed.
     */
    private static class Node<T> {
        final T id;
        final Node<T> parent;
        final int level;
        final List<Node<T>> children = new ArrayList<>();
        boolean expanded = true;

        Node(T id, Node<T> parent, int level) {
            this.id = id;
            this.parent = parent;
            this.level = level;
        }
    }

    /**
     * The sentinel parent of all top-level nodes. Its id is null and its level is -1, and it is
     * never put in the map.
     */
    private final Node<T> root = new Node<>(null, null, -1);
    /**
     * Ids must be unique and usable as HashMap keys; addAfterChild rejects duplicates.
     */
    private final Map<T, Node<T>> nodes = new HashMap<>();
    private final List<DataSetObserver> observers = new ArrayList<>();
    /**
     * Null means stale; the next getVisibleList call rebuilds it.
     */
    private List<T> visibleCache;

    /**
     * Every public method resolves ids through here, so a null id means the root and an unknown id
     * throws.
     */
    private Node<T> getNode(T id) {
        if (id == null) {
            return root;
        }
        Node<T> node = nodes.get(id);
        if (node == null) {
            throw new IllegalArgumentException("The tree does not contain the node " + id);
        }
        return node;
    }

    /**
     * Adds a new node under parent (null: top level), after the given sibling (null: last).
     */
    public synchronized void addAfterChild(T parent, T newChild, T afterChild) {
        // The duplicate check runs before anything is changed, so a rejected add leaves the tree
        // untouched.
        if (nodes.containsKey(newChild)) {
            throw new IllegalArgumentException("The node " + newChild + " is already in the tree");
        }
        Node<T> parentNode = getNode(parent);
        Node<T> node = new Node<>(newChild, parentNode, parentNode.level + 1);
        int index = parentNode.children.size();
        if (afterChild != null) {
            // With children [a, b], afterChild a gives index 1 and the result [a, new, b]; a null
            // afterChild appends. If afterChild is not one of parent's children, indexOf returns
            // -1 and the new node goes first.
            index = parentNode.children.indexOf(getNode(afterChild)) + 1;
        }
        parentNode.children.add(index, node);
        nodes.put(newChild, node);
        changed();
    }

    public synchronized T getParent(T id) {
        Node<T> parent = getNode(id).parent;
        // Top-level nodes return null, because their parent is the root.
        return parent == null ? null : parent.id;
    }

    public synchronized List<T> getChildren(T id) {
        List<T> ids = new ArrayList<>();
        // Returns a new list, so changing it does not change the tree.
        for (Node<T> child : getNode(id).children) {
            ids.add(child.id);
        }
        return ids;
    }

    public synchronized int getLevel(T id) {
        return getNode(id).level;
    }

    public synchronized boolean hasChildren(T id) {
        return !getNode(id).children.isEmpty();
    }

    public synchronized boolean isExpanded(T id) {
        return getNode(id).expanded;
    }

    /**
     * The sibling after the node under the same parent, or null when it is the last one.
     */
    public synchronized T getNextSibling(T id) {
        Node<T> node = getNode(id);
        // For a top-level node, this is the root's list of children.
        List<Node<T>> siblings = node.parent.children;
        int index = siblings.indexOf(node);
        return index + 1 < siblings.size() ? siblings.get(index + 1).id : null;
    }

    public synchronized T getPreviousSibling(T id) {
        Node<T> node = getNode(id);
        List<Node<T>> siblings = node.parent.children;
        int index = siblings.indexOf(node);
        return index > 0 ? siblings.get(index - 1).id : null;
    }

    /**
     * Shows the node's children (their own children keep their state).
     */
    public synchronized void expandDirectChildren(T id) {
        // Only this node's flag changes. After collapseChildren set every descendant to collapsed,
        // expanding shows just the direct children, each still collapsed.
        getNode(id).expanded = true;
        changed();
    }

    /**
     * Hides everything below the node, at every depth. With null, only the top-level nodes stay
     * visible.
     */
    public synchronized void collapseChildren(T id) {
        Node<T> node = getNode(id);
        // For the root, each top-level node is collapsed rather than the root itself, since the
        // root's flag is never read.
        if (node == root) {
            for (Node<T> child : root.children) {
                collapse(child);
            }
        } else {
            collapse(node);
        }
        changed();
    }

    private void collapse(Node<T> node) {
        node.expanded = false;
        for (Node<T> child : node.children) {
            collapse(child);
        }
    }

    public synchronized void removeNodeRecursively(T id) {
        Node<T> node = getNode(id);
        if (node == root) {
            clear();
            return;
        }
        // Removes the ids of the whole subtree from the map, then detaches the node from its
        // parent.
        forget(node);
        node.parent.children.remove(node);
        changed();
    }

    private void forget(Node<T> node) {
        nodes.remove(node.id);
        for (Node<T> child : node.children) {
            forget(child);
        }
    }

    public synchronized void clear() {
        root.children.clear();
        nodes.clear();
        changed();
    }

    /**
     * Visible node ids in display order (depth first).
     */
    public synchronized List<T> getVisibleList() {
        // Example: a (expanded, child b) and c give [a, b, c]; after collapsing a, the list is [a,
        // c]. Callers get the cached list itself.
        if (visibleCache == null) {
            List<T> list = new ArrayList<>();
            addVisible(root, list);
            visibleCache = list;
        }
        return visibleCache;
    }

    private void addVisible(Node<T> node, List<T> out) {
        for (Node<T> child : node.children) {
            out.add(child.id);
            // A child's own id is always added; its descendants are added only when it is
            // expanded.
            if (child.expanded) {
                addVisible(child, out);
            }
        }
    }

    public synchronized int getVisibleCount() {
        return getVisibleList().size();
    }

    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public synchronized void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    private void changed() {
        visibleCache = null;
        // Iterates over a copy, so an observer may register or unregister during notification.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
