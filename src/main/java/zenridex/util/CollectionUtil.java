/*
 * Removes elements from one collection according to whether they occur in another, judging
 * occurrence by a comparator rather than equals. Each variant copies the second collection into a
 * list, sorts it and binary-searches each element of the first, removing through its iterator.
 */
package zenridex.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CollectionUtil {

    public static void removeAll(Collection coll, Collection coll2,
                                 Comparator comparator) {
        List coll2List = new Vector(coll2.size());
        coll2List.addAll(coll2);
        // Binary search needs the list sorted by the same comparator used for the search; an
        // element counts as present when the comparator returns 0.
        Collections.sort(coll2List, comparator);
        Iterator collIter = coll.iterator();
        while (collIter.hasNext()) {
            if (Collections.binarySearch(
                        coll2List, collIter.next(),
                        comparator) >= 0) {
                collIter.remove();
            }
        }
    }

    public static void removeAll(Collection coll, Collection coll2) {
        // The default comparator casts elements to Comparable.
        removeAll(coll, coll2, StandardComparator.getSharedInstance());
    }

    public static void retainAll(Collection coll, Collection coll2,
                                 Comparator comparator) {
        List coll2List = new Vector(coll2.size());
        coll2List.addAll(coll2);
        Collections.sort(coll2List, comparator);
        Iterator collIter = coll.iterator();
        while (collIter.hasNext()) {
            if (Collections.binarySearch(
                        coll2List, collIter.next(),
                        comparator) < 0) {
                collIter.remove();
            }
        }
    }

    public static void retainAll(Collection coll, Collection coll2) {
        retainAll(coll, coll2, StandardComparator.getSharedInstance());
    }
}
