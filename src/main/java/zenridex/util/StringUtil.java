package zenridex.util;

/**
 * This class contains static methods used for fast String transformations.
 */
public class StringUtil {

    /**
     * Replaces the specified substring in the given source string.
     *
     * @param src the given source string
     * @param strToSearch the specified substring
     * @param strToPlace the replacement string
     * @return source's string with the specified substring replaced
     * with strToPlace
     */
    public static String replace(String src, String strToSearch,
                                 String strToPlace) {
        // A null source gives null. A source with no match is returned as the same instance.
        if (src == null) {
            return null;
        }
        int searchStrLen = strToSearch.length();
        int searchStrCnt = 0;
        int occurredSearchStrIdx = 0;
        // The first pass counts non-overlapping matches, left to right, so the buffer can be sized
        // exactly. "aaa" holds "aa" once, giving "ba".
        while ((occurredSearchStrIdx = src.indexOf(strToSearch,
                                                   occurredSearchStrIdx))
               > -1) {
            occurredSearchStrIdx += searchStrLen;
            searchStrCnt++;
        }
        if (searchStrCnt == 0) {
            return src;
        }
        int placeStrLen = strToPlace.length();
        // For "a'b'" with "'" becoming "''", the capacity is 4 + 2 * 1 = 6.
        StringBuffer strBuf = new StringBuffer(src.length()
                                               + searchStrCnt
                                               * (placeStrLen - searchStrLen));
        int startSearchStrIdx = 0;
        while ((occurredSearchStrIdx = src.indexOf(strToSearch,
                                                   startSearchStrIdx))
               > -1) {
            strBuf.append(src.substring(startSearchStrIdx,
                                        occurredSearchStrIdx));
            strBuf.append(strToPlace);
            startSearchStrIdx = occurredSearchStrIdx + searchStrLen;
        }
        strBuf.append(src.substring(startSearchStrIdx));
        return strBuf.toString();
    }

}
