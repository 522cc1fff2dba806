/*
 * isHidden is true when the text contains any listed sensitive word as a substring; null text
 * throws.
 */
package noval.reader.lfive.util;

public class Util {

    private static final String[] SENSITIVE_WORDS = {"赌博", "毒品", "色情", "暴恐", "诈骗"};

    public static boolean isHidden(String text) {
        for (String word : SENSITIVE_WORDS) {
            if (text.contains(word)) return true;
        }
        return false;
    }
}
