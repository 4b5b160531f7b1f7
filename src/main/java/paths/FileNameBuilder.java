package paths;

/** Joins the parts of a path in order (the outlined string concatenation its callers share). */
public final class FileNameBuilder {

    public static String join(String first, String separator, String last) {
        return first + separator + last;
    }
}
