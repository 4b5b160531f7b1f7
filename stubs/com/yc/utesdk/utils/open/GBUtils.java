// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.utils.open;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Text and hex conversions for device packets; "unicode" means UTF-16 big-endian code units as hex. */
public class GBUtils {
    private static GBUtils instance;

    public static synchronized GBUtils getInstance() {
        if (instance == null) {
            instance = new GBUtils();
        }
        return instance;
    }

    /** Each char as four hex digits, "A" -> "0041". */
    public String string2unicode(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(String.format("%04x", (int) text.charAt(i)));
        }
        return sb.toString();
    }

    /** A phone number's digits, coded as string2unicode does. */
    public String int2unicode(String number) {
        return string2unicode(number);
    }

    public String unicode2String(byte[] data) {
        return new String(data, StandardCharsets.UTF_16BE);
    }

    public String bytes2HexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public String bytes2HexStringUpperCase(byte[] data) {
        return bytes2HexString(data).toUpperCase(Locale.US);
    }

    /** "AA:BB:CC:DD:EE:FF". */
    public String bytes2HexStringUpperCaseMac(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** The hex text as bytes, for a message of the given type. */
    public byte[] hexStringToBytess(String hex, int type) {
        return hexStringToBytes(hex);
    }

    public byte[] hexStringToBytessForContact(String hex) {
        return hexStringToBytes(hex);
    }

    public String asciiByteToString(byte[] data) {
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.US_ASCII);
    }

    /** Hex of ASCII bytes back to text, "3132" -> "12". */
    public String AsciiStringToString(String hex) {
        return asciiByteToString(hexStringToBytes(hex));
    }

    public String utf8ByteToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The text cut so that its UTF-8 bytes are at most maxBytes, without splitting a character. */
    public static String truncateToMaxBytes(String text, int maxBytes) {
        byte[] all = text.getBytes(StandardCharsets.UTF_8);
        if (all.length <= maxBytes) {
            return text;
        }
        int end = maxBytes;
        while (end > 0 && (all[end] & 0xC0) == 0x80) {
            end--;
        }
        return new String(all, 0, end, StandardCharsets.UTF_8);
    }
}
