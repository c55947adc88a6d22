/*
 * Orders message headers by sent date through one static comparator shared by all instances.
 */
package zenridex;

import java.util.Comparator;

import zenridex.util.NullifComparator;

public class MessageHeaderSentDateComparator implements Comparator {

  private static Comparator comparator = new NullifComparator();

  public int compare(Object o1, Object o2) {
    return comparator.compare( ((MessageHeader)o1).getSentDate(), ((MessageHeader)o2).getSentDate());
  }
}
