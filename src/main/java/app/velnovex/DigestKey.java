package app.velnovex;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key part: it adds its identifying bytes to a digest.
 */
public interface DigestKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}
