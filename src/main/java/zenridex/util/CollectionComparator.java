package zenridex.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Compares two collections element by element in iteration order. The first unequal pair
 * decides; when all shared positions are equal, the shorter collection sorts first.
 */
public class CollectionComparator implements Comparator, Serializable {

    private Comparator comparator;

    public CollectionComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public int compare(Object o1, Object o2) {
        Iterator iter1 = ((Collection) o1).iterator();
        Iterator iter2 = ((Collection) o2).iterator();
        while (iter1.hasNext() && iter2.hasNext()) {
            int result = comparator.compare(iter1.next(), iter2.next());
            if (result != 0) {
                return result;
            }
        }
        return iter1.hasNext() ? 1 : (iter2.hasNext() ? -1 : 0);
    }
}
