/*
 * Looks up an encoder for a resource class. It scans the entries in insertion order and returns
 * the encoder of the first entry whose registered type accepts the class, or null when none does.
 */
package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderRegistry {

    public final ArrayList encoders = new ArrayList();

    public final synchronized <Z> ResourceEncoder<Z> findEncoder(Class<Z> type) {
        int i = 0;
        int size = this.encoders.size();
        while (i < size) {
            EncoderEntry encoderEntry = (EncoderEntry) this.encoders.get(i);
            // Supertypes match subtypes, so an entry for Object would match every class; the
            // earliest matching entry wins.
            if (encoderEntry.type.isAssignableFrom(type)) {
                return encoderEntry.encoder;
            }
            i++;
        }
        return null;
    }

    public final static class EncoderEntry<T> {

        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> type, ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
