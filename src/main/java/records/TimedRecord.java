/*
 * Adds nothing to Record and carries only the inherited millisecond timestamp.
 */
package records;

public class TimedRecord extends Record {
}
