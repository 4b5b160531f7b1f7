package decoding;

/** Decodes one fixed-size history record; null when the record holds no value. */
public abstract class RecordDecoder {
    public abstract int getDataLength();

    public abstract Object decode(byte[] bytes);
}
