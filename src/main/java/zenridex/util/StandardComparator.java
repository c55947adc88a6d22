/*
 * Orders objects by their own compareTo and hands out one shared instance, which CollectionUtil
 * uses as its default.
 */
package zenridex.util;

import java.util.Comparator;

public class StandardComparator implements Comparator {

    private static StandardComparator sharedInstance =
            new StandardComparator();

    public int compare(Object o1, Object o2) {
        return ((Comparable) o1).compareTo(o2);
    }

    public static StandardComparator getSharedInstance() {
        return sharedInstance;
    }
}
