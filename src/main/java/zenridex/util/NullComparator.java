/*
 * Treats every pair of objects as equal by returning 0.
 */
package zenridex.util;

import java.io.Serializable;
import java.util.Comparator;

public class NullComparator implements Comparator, Serializable {


    public int compare(Object o1, Object o2) {
        return 0;
    }
}
