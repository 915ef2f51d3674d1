/*
 * Holds the SDK version string reported when the voice beautifier initializes.
 */
package cn.rongcloud.voicebeautifier;

public class BuildUtil {
    public static String SDK_VERSION = "5.1.14";
}
