package zaltenex.com.mobileclass.ui.treeview;

/**
 * Fills a tree state manager from nodes given in depth-first order with their levels: each node
 * goes under the last added node one level up.
 */
public class TreeBuilder<T> {

    private final InMemoryTreeStateManager<T> manager;
    private T lastAddedId = null;
    private int lastLevel = -1;

    public TreeBuilder(InMemoryTreeStateManager<T> manager) {
        this.manager = manager;
    }

    public void clear() {
        manager.clear();
        lastAddedId = null;
        lastLevel = -1;
    }

    public synchronized void sequentiallyAddNextNode(T id, int level) {
        if (level > lastLevel + 1) {
            throw new IllegalArgumentException("Level " + level + " skips a level after " + lastLevel);
        }
        T parent = lastAddedId;
        int currentLevel = lastLevel;
        // Walks up from the last node to the node one level above the new one.
        while (currentLevel > level - 1) {
            parent = parent == null ? null : manager.getParent(parent);
            currentLevel--;
        }
        manager.addAfterChild(parent, id, null);
        lastAddedId = id;
        lastLevel = level;
    }
}
