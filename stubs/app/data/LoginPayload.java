// A stand-in for the HTSmart wristband SDK's login payload (com.htsmart.wristband2 internals, not
// served here): the bytes of the login command, the current time in seconds, little-endian.
package app.data;

public class LoginPayload {
    public final byte[] bytes;

    public LoginPayload() {
        int seconds = (int) (System.currentTimeMillis() / 1000L);
        bytes = new byte[]{(byte) seconds, (byte) (seconds >> 8), (byte) (seconds >> 16), (byte) (seconds >> 24)};
    }
}
