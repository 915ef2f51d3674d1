/*
 * Stand-in for an outside text utility (not available here): only the call the styling code makes.
 */
package com.deepe.core.util;

public class TextUtil {
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
