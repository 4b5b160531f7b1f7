/*
 * Wraps a non-null byte array as a Glide Resource; get returns the array held by reference, and
 * getSize reports its length in bytes.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;
    public ByteArrayResource(byte[] data) {
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    /**
     * The body is empty, so recycling leaves the wrapped array as it is.
     */
    @Override
    public void recycle() {
    }
}
