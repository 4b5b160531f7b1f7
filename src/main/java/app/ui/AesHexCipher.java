/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, using a fixed key built from a
 * constant, then turns the ciphertext into text. encryptAes returns the raw ciphertext bytes.
 * toHex calls it, Base64-encodes the bytes and writes each Base64 character as two lowercase hex
 * digits. The result is therefore the hex of the Base64 text, not of the ciphertext bytes
 * themselves.
 */
package app.ui;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesHexCipher {
    /**
     * The key constant's UTF-8 bytes are used directly as the AES key, so their count sets the key
     * size. A length other than 16, 24 or 32 bytes makes init throw InvalidKeyException. Output
     * length is the input byte count rounded up to the next multiple of 16, so 5 bytes give 16 and
     * 16 bytes give 32.
     */
    public static byte[] encryptAes(String plainText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        String key = "AES_KEY_16_BYTES";
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = key.getBytes(charset);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, new SecretKeySpec(bytes, "AES"));
        byte[] inputBytes = plainText.getBytes(charset);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inputBytes, "getBytes(...)");
        byte[] doFinal = cipher.doFinal(inputBytes);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(doFinal, "doFinal(...)");
        return doFinal;
    }

    public static String toHex(String plainText) {
        String result;
        try {
            byte[] encryptAes = encryptAes(plainText);
            // Flag 2 is Base64.NO_WRAP, so no line breaks get into the text that is hex-encoded
            // below.
            String encodeToString = Base64.encodeToString(encryptAes, 2);
            kotlin.jvm.internal.Intrinsics.checkNotNull(encodeToString);
            char[] charArray = "0123456789abcdef".toCharArray();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
            // Each character of the Base64 text becomes two hex digits.
            char[] hexChars = new char[encodeToString.length() * 2];
            int length = encodeToString.length();
            for (int i = 0; i < length; i++) {
                // Base64 characters are all ASCII, so masking to the low byte loses nothing. The
                // high nibble picks the first digit and the low nibble the second, so 'Q' (0x51)
                // becomes "51".
                int charAt = encodeToString.charAt(i) & 255;
                int offset = i * 2;
                hexChars[offset] = charArray[charAt >>> 4];
                hexChars[offset + 1] = charArray[charAt & 15];
            }
            result = new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
