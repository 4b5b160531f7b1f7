/*
 * An empty type that, unlike the other records, does not extend Record.
 */
package records;

public class EntryRecord {
}
