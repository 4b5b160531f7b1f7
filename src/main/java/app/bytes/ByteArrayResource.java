package app.bytes;

import r3.l_2;

import resource.engine.y_2;

/**
 * Holds the caller's array without copying it, so later writes to that array show through get().
 */
public final class ByteArrayResource implements y_2<byte[]> {
    public final byte[] data;
    public ByteArrayResource(byte[] data) {
        l_2.b(data);
        this.data = data;
    }

    @Override
    public Class<byte[]> d() {
        return byte[].class;
    }

    @Override
    public Object get() {
        return this.data;
    }

    @Override
    public int a() {
        return this.data.length;
    }

    @Override
    public void c() {
    }
}
