/*
 * A Record subtype carrying one extra int value.
 */
package records;

public class ChannelRecord extends Record {
    public int value;
}
