/*
 * Static helpers that turn single objects, delimited strings and comma-joined text into Object
 * arrays and back, and fill ranges of arrays. The methods share no state.
 */
package zenridex.util;

import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

public class ArrayUtil {


    public static Object[] objectToArray(Object obj) {
        if (obj == null) {
            return new Object[0];
        }
        // An existing array is returned as the same object, so writes through the result change
        // the caller's array.
        if (obj.getClass().isArray()) {
            return (Object[]) obj;
        }

        Object[] array = new Object[1];
        array[0] = obj;

        return array;
    }

    /**
     * Breaks the specified string into an array of strings.
     */
    public static Object[] stringToArray(String str, String delimiters) {
        // A null string yields an empty array, and StringTokenizer skips runs of delimiters, so
        // "a,,b" with "," gives {"a", "b"}.
        Collection tokens = new Vector();
        if (str != null) {
            StringTokenizer tokenizer = new StringTokenizer(
                    str, delimiters);
            while (tokenizer.hasMoreTokens()) {
                tokens.add(tokenizer.nextToken());
            }
        }
        return tokens.toArray();
    }

    public static void fillArray(Object[] array, int begin, int end,
                                 Object value) {
        // Fills from index end-1 down to begin, leaving end untouched: begin 2, end 5 writes 4, 3,
        // 2, and nothing is written when end <= begin.
        int i = end;
        while (--i >= begin) {
            array[i] = value;
        }
    }

    public static void fillArray(Object[] array, Object value) {
        fillArray(array, 0, array.length, value);
    }

    public static String arrayToString(Object[] array) {
        if (array == null) {
            return "";
        }
        StringBuffer arrayStrBuf = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            arrayStrBuf.append(array[i]);
            arrayStrBuf.append(",");
        }
        // Drops the comma after the last element, so {"a", null} gives "a,null".
        if (array.length > 0) {
            arrayStrBuf.delete(arrayStrBuf.length()-1,
                                  arrayStrBuf.length());
        }
        return arrayStrBuf.toString();
    }
}
