package strings;

// Starts a log line from its first five parts, in order, so the caller can append the rest.
public final class StringBuilderFactory {

    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
