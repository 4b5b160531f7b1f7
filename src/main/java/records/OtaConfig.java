/*
 * A Record holding a single int value beside its inherited timestamp.
 */
package records;

public class OtaConfig extends Record {
    public int value;
}
