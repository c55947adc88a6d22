/*
 * Checks the string, SQL, array and collection helpers of this package on small fixed inputs.
 */
package zenridex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class UtilTest {

  @Test
  public void replaceSwapsEveryMatchAndLeavesOtherStringsAlone() {
    assertEquals("it''s ''x''", StringUtil.replace("it's 'x'", "'", "''"));
    // Matches are taken left to right without overlap: aaa holds one match at index 0, leaving a,
    // so the result is ba.
    assertEquals("ba", StringUtil.replace("aaa", "aa", "b"));
    String src = "none";
    // With no match the same String instance comes back, not a copy.
    assertSame(src, StringUtil.replace(src, "'", "''"));
    assertNull(StringUtil.replace(null, "'", "''"));
  }

  @Test
  public void prepareStringDoublesQuotesAndMapsNullToKeyword() {
    assertEquals("it''s", SQLUtil.prepareString("it's"));
    assertEquals("NULL", SQLUtil.prepareString(null));
  }

  @Test
  public void arrayHelpers() {
    // null gives an empty array, an array is returned as it is, and any other object is wrapped in
    // a one-element array.
    assertEquals(0, ArrayUtil.objectToArray(null).length);
    String[] strings = {"a", "b"};
    assertSame(strings, ArrayUtil.objectToArray(strings));
    assertArrayEquals(new Object[] {"x"}, ArrayUtil.objectToArray("x"));
    // Each character of the delimiter string splits on its own, and the empty piece between the
    // comma and the space is dropped.
    assertArrayEquals(new Object[] {"a", "b", "c"}, ArrayUtil.stringToArray("a, b;c", ", ;"));
    assertEquals(0, ArrayUtil.stringToArray(null, ",").length);

    Object[] array = {"0", "1", "2", "3", "4", "5"};
    // Fills from index 2 up to but not including 5.
    ArrayUtil.fillArray(array, 2, 5, "f");
    assertArrayEquals(new Object[] {"0", "1", "f", "f", "f", "5"}, array);
    ArrayUtil.fillArray(array, "g");
    assertEquals("g,g,g,g,g,g", ArrayUtil.arrayToString(array));
    // A null element prints as null; an empty or null array gives an empty string.
    assertEquals("a,null", ArrayUtil.arrayToString(new Object[] {"a", null}));
    assertEquals("", ArrayUtil.arrayToString(new Object[0]));
    assertEquals("", ArrayUtil.arrayToString(null));
  }

  @Test
  public void removeAndRetainMatchByComparatorAndKeepOrder() {
    List coll = new Vector(Arrays.asList(new String[] {"d", "a", "c", "b"}));
    List other = Arrays.asList(new String[] {"c", "a"});
    // removeAll edits coll in place and keeps the order of what remains, leaving other unchanged.
    CollectionUtil.removeAll(coll, other);
    assertEquals(Arrays.asList(new String[] {"d", "b"}), coll);
    assertEquals(Arrays.asList(new String[] {"c", "a"}), other);

    coll = new Vector(Arrays.asList(new String[] {"D", "a", "C", "b"}));
    // Elements that equal an entry of the other list under the comparator are kept, so D and C
    // survive in coll's own order.
    CollectionUtil.retainAll(coll, Arrays.asList(new String[] {"c", "d"}),
        String.CASE_INSENSITIVE_ORDER);
    assertEquals(Arrays.asList(new String[] {"D", "C"}), coll);
  }
}
