/*
 * Orders message headers by their sender collections, delegating to a comparator chain built once
 * and shared by all instances; both arguments must be MessageHeader objects.
 */
package zenridex;

import java.util.Comparator;

import zenridex.util.CollectionComparator;
import zenridex.util.NullifComparator;

/**
 * Compares message headers by their senders.
 */
public class MessageHeaderFromComparator implements Comparator {

  private static Comparator collectionComparator = new NullifComparator( new CollectionComparator( new NullifComparator()));

  public int compare(Object o1, Object o2) {
    return collectionComparator.compare( ((MessageHeader)o1).getSenders(), ((MessageHeader)o2).getSenders());
  }
}
