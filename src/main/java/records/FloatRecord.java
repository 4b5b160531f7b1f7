/*
 * A Record holding two float values beside its inherited timestamp.
 */
package records;

public class FloatRecord extends Record {
    public float value;
    public float secondValue;
}
