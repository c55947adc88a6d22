package zenridex.util;

/**
 * The <CODE>SQLUtil</CODE> class wraps useful functionalities for
 * SQL-related routines.
 */
public class SQLUtil {

    /**
     * Prepares strings for their use inside SQL statements.
     * Single quotes inside the string are quoted by doubling them (').
     *
     * @param str string that should be prepared for use in SQL
     * statement
     * @return proper substituted string of the specified str string,
     * or "NULL" if it is null
     * @see java.lang.String
     */
    public static String prepareString(String str) {
        // Null maps to the bare keyword. Other results get no surrounding quotes.
        if (str == null) {
            return "NULL";
        }
        // "it's" becomes "it''s".
        return StringUtil.replace(str, "'", "''");
    }

}
