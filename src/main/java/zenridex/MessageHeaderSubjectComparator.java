/*
 * Orders message headers by subject text through one static comparator shared by all instances.
 */
package zenridex;

import java.util.Comparator;

import zenridex.util.NullifComparator;

public class MessageHeaderSubjectComparator implements Comparator {

  private static Comparator comparator = new NullifComparator();

  public int compare(Object o1, Object o2) {
    return comparator.compare( ((MessageHeader)o1).getSubject(), ((MessageHeader)o2).getSubject());
  }
}
