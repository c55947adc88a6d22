/*
 * Orders headers by ascending size; for example, sizes 5 and 3 give 1, and equal sizes give 0.
 */
package zenridex;

import java.util.Comparator;

public class MessageHeaderSizeComparator implements Comparator {

  public int compare(Object o1, Object o2) {
    int s1 = ((MessageHeader)o1).getSize();
    int s2 = ((MessageHeader)o2).getSize();
    return s1 > s2 ? 1 : (s2 > s1 ? -1 : 0);
  }
}
