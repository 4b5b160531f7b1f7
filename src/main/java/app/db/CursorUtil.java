package app.db;

import android.database.Cursor;
import android.os.Build;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Helper methods for working with cursors.
 */
public final class CursorUtil {

	/**
	 * Returns the index of {@code columnName} in {@code c}. Backquoted names and, on API 25
	 * and below, table-qualified names are matched as well. Throws an
	 * {@link IllegalArgumentException} listing the available columns if none matches.
	 */
	public static final int getColumnIndexOrThrow(Cursor c, String columnName) {
		Intrinsics.checkNotNullParameter(c, "c");
		int index = c.getColumnIndex(columnName);
		if (index < 0) {
			// Try the backquoted form of the name.
			index = c.getColumnIndex('`' + columnName + '`');
			// This fallback runs only on API 25 and below, and only for a non-empty name.
			// Elsewhere, a miss after both exact lookups goes straight to the throw.
			if (index < 0 && (Build.VERSION.SDK_INT <= 25 && !columnName.isEmpty())) {
				// Look for a column whose name ends with ".name", or which starts with a
				// backquote and ends with ".name`".
				String[] columnNames = c.getColumnNames(); // get all column names
				Intrinsics.checkNotNullExpressionValue(columnNames, "columnNames");
				int i = 0;
				int length = columnNames.length;
				while (true) {
					if (i >= length) {
						index = -1;
						break;
					}
					int position = i;
					String colName = columnNames[position];
					int next = position + 1;
					// A match needs at least two characters beyond the name: a prefix and the dot.
					// For example, "id" needs a column of 4 or more characters, such as "t.id".
					if (colName.length() >= columnName.length() + 2
							&& (StringsKt.endsWith(colName, '.' + columnName, false) || (colName.charAt(0) == '`' && StringsKt.endsWith(colName, '.' + columnName + '`', false)))) {
						index = position;
						break;
					}
					i = next;
				}
			}
		}
		if (index >= 0) {
			return index;
		}
		// "unknown" stays if reading the names fails, so this exception is still thrown instead of
		// a second one.
		String availableColumns = "unknown";
		try {
			String[] names = c.getColumnNames();
			Intrinsics.checkNotNullExpressionValue(names, "c.columnNames");
			availableColumns = ArraysKt.joinToString(names, ", ", "", "", -1, "...", null);
		} catch (Exception ignored) {
		}
		throw new IllegalArgumentException("column '" + columnName + "' does not exist. Available columns: " + availableColumns);
	}
}
