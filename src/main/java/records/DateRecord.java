/*
 * A Record subtype that adds no fields of its own.
 */
package records;

public class DateRecord extends Record {
}
