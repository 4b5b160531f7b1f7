/*
 * Orders RecordParser.ValueRecord objects by ascending timestamp. It casts raw Objects, so any
 * other element type throws ClassCastException.
 */
package app.protocol;

import java.util.Comparator;

public final class TimestampComparator implements Comparator
{
	public TimestampComparator(){}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		RecordParser.ValueRecord lv = (RecordParser.ValueRecord)lhs;
		RecordParser.ValueRecord rv = (RecordParser.ValueRecord)rhs;
		
		return Long.compare(lv.timestamp, rv.timestamp);
	}
	
}
