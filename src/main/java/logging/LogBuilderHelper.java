package logging;

// Appends numbered values with their labels to a log line.
public final class LogBuilderHelper {

    public static void appendValues(StringBuilder builder, int first, String label, int second, String nextLabel) {
        builder.append(first).append(label).append(second).append(nextLabel);
    }
}
