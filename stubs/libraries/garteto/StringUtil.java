/* Stand-in for the card swiper SDK's (garteto) StringUtil: log line builders. */
package garteto;

public final class StringUtil {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void logBytes(byte[] bytes, StringBuilder sb, String tag) {
        LogUtil.debug(tag, sb.append(bytes == null ? "null" : LogUtil.bytesToHex(bytes)).toString());
    }
}
