// Stand-in for the ad SDK's read-only list.
package app.ads;

import java.util.AbstractList;
import java.util.List;

public class ArrayReadOnlyList extends AbstractList<Object> {
    public static final ArrayReadOnlyList EMPTY = new ArrayReadOnlyList(List.of());
    private final List<Object> items;

    public ArrayReadOnlyList(List<Object> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
