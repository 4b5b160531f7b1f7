package app.registry;

import java.util.ArrayList;

import app.velnovex.ResourceEncoderProvider;

public final class EncoderRegistry {

    public final ArrayList encoders = new ArrayList();

    /**
     * The first registered entry whose type is a supertype of the requested type wins, so narrow
     * types must be registered before broad ones. Returns null when nothing matches.
     */
    public final synchronized <Z> ResourceEncoderProvider<Z> findEncoder(Class<Z> type) {
        int i = 0;
        int size = this.encoders.size();
        while (i < size) {
            EncoderEntry encoderEntry = (EncoderEntry) this.encoders.get(i);
            if (encoderEntry.type.isAssignableFrom(type)) {
                return encoderEntry.encoder;
            }
            i++;
        }
        return null;
    }

    public final static class EncoderEntry<T> {

        public final Class<T> type;
        public final ResourceEncoderProvider<T> encoder;

        public EncoderEntry(Class<T> type, ResourceEncoderProvider<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
