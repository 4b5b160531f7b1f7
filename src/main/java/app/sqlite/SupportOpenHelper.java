/*
 * Ties a helper that hands out a SupportDatabase to the parts needed to build one: a Configuration
 * carrying context, name, Callback and two flags, and a Factory that turns a Configuration into a
 * helper. Callback holds the schema version and the lifecycle hooks that implementations supply.
 * Its static deleteDatabase removes a database file.
 */
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;
import java.io.Closeable;
import java.io.File;

import kotlin.text.StringsKt;

/**
 * Contract for creating, upgrading and closing an SQLite database.
 */
public interface SupportOpenHelper extends Closeable {
    String getDatabaseName();

    SupportDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public static void deleteDatabase(String databaseFilePath) {
            // The third argument makes the match ignore case, so any name starting with :memory:
            // is skipped.
            if (StringsKt.startsWith(databaseFilePath, ":memory:", true)) {
                return;
            }
            // Trim whitespace from both ends; a blank path is not deleted.
            int end = databaseFilePath.length() - 1;
            int start = 0;
            boolean trimmingEnd = false;
            // Two phases: start moves right past characters of code 32 or below until a visible
            // one sets trimmingEnd, then end moves left until it also reaches one. For "  ", start
            // overtakes end and the trimmed length is 0; for " a.db ", indices 1 to 4 are kept.
            while (start <= end) {
                if (Intrinsics.compare((int) databaseFilePath.charAt(trimmingEnd ? end : start), 32) <= 0) {
                    if (trimmingEnd) {
                        end--;
                    } else {
                        start++;
                    }
                } else if (trimmingEnd) {
                    break;
                } else {
                    trimmingEnd = true;
                }
            }
            if (databaseFilePath.subSequence(start, end + 1).toString().length() == 0) {
                return;
            }
            try {
                // The File uses the path as given, since the trimmed copy only decides whether to
                // delete, and any exception from the delete is ignored.
                SQLiteDatabase.deleteDatabase(new File(databaseFilePath));
            } catch (Exception unused) {
            }
        }

        public abstract void onConfigure(SupportSQLiteDatabase supportSQLiteDatabase);
        public abstract void onCreate(SupportSQLiteDatabase supportSQLiteDatabase);
        public abstract void onDowngrade(SupportSQLiteDatabase supportSQLiteDatabase, int oldVersion, int newVersion);
        public abstract void onOpen(SupportSQLiteDatabase supportSQLiteDatabase);
        public abstract void onUpgrade(SupportSQLiteDatabase supportSQLiteDatabase, int oldVersion, int newVersion);
    }

    public interface Factory {
        SupportOpenHelper create(Configuration configuration);
    }

    public static final class Configuration {
        public final boolean allowDataLoss;
        public final Callback callback;
        public final Context context;
        public final String databaseName;
        public final boolean useNoBackup;

        public Configuration(Context context, String name, Callback callback, boolean useNoBackup, boolean allowDataLoss) {
            // Only context is null-checked; name and callback may be null here.
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.databaseName = name;
            this.callback = callback;
            this.useNoBackup = useNoBackup;
            this.allowDataLoss = allowDataLoss;
        }
    }
}
