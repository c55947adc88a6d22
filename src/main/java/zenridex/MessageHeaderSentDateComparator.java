package zenridex;

import java.util.Comparator;

import zenridex.util.NullifComparator;

public class MessageHeaderSentDateComparator implements Comparator {

  private static Comparator collectionComparator = new NullifComparator();

  /**
   * Despite the field name, the sent Date values are compared directly.
   */
  public int compare(Object o1, Object o2) {
    return collectionComparator.compare( ((MessageHeader)o1).getSentDate(), ((MessageHeader)o2).getSentDate());
  }
}
