/*
 * A Record holding two int values beside its inherited timestamp.
 */
package records;

public class TimeRecord extends Record {
    public int value;
    public int secondValue;
}
