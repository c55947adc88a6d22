package zenridex.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Null-safe wrapper of another comparator: two nulls are equal and a null sorts before any
 * non-null value. Two non-null values are handed to the wrapped comparator.
 */
public class NullifComparator implements Comparator, Serializable {

    private Comparator comparator;

    /**
     * Wraps the shared StandardComparator, so non-null values are compared in their natural
     * order.
     */
    public NullifComparator() {
        this(StandardComparator.getSharedInstance());
    }

    public NullifComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public int compare(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        }
        if (o2 == null) {
            return 1;
        }
        return comparator.compare(o1, o2);
    }
}
