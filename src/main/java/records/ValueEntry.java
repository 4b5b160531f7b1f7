/*
 * A Record holding a single int value beside its inherited timestamp.
 */
package records;

public class ValueEntry extends Record {
    public int value;
}
