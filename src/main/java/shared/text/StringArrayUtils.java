/*
 * Static helpers for String arrays: an emptiness check and an HTML bullet list.
 */
package shared.text;

public class StringArrayUtils {

    /**
     * False for both null and a zero-length array; it does not look at the elements.
     */
    public static boolean isNotEmpty(String[] items) {
        return items != null && items.length > 0;
    }

    // One bullet line per item, as HTML for Html.fromHtml; a null array gives "".
    public static String buildBulletList(String[] items) {
        StringBuilder html = new StringBuilder();
        if (items != null) {
            // Every item, the last one included, ends with a break. A null element is appended as
            // the text "null".
            for (String item : items) html.append("&#8226; ").append(item).append("<br/>");
        }
        return html.toString();
    }
}
