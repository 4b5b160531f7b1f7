/*
 * Pulls a title and a single line of body text out of a posted Notification's extras.
 * extractContent tries a fixed chain of sources and stops at the first value that is non-empty
 * after trimming. Content carries the resulting pair and compares by value.
 */
package com.selbedex.crabapple.iot.notification;

import android.app.Notification;
import android.os.Bundle;
import android.os.Parcelable;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;



public final class NotificationContentParser {

    public static Content extractContent(Notification notification) {
        Bundle extras = notification.extras;
        // A notification without extras gives two empty strings rather than null, so callers never
        // need to null-check the fields.
        if (extras == null) {
            return new Content("", "");
        }
        CharSequence titleSequence = extras.getCharSequence("android.title");
        String title;
        if (titleSequence != null) {
            title = StringsKt.trim(titleSequence.toString()).toString();
        } else {
            title = null;
        }
        // A missing title becomes "", keeping the field non-null as Content's hashCode needs.
        if (title == null) {
            title = "";
        }
        // Keys are tried in list order, so plain text wins over big text, info text and sub text;
        // a value that is only whitespace counts as absent.
        Iterator iterator = ((Iterable) ArraysKt.asList(new String[]{"android.text", "android.bigText", "android.text",
                "android.infoText", "android.subText"})).iterator();
        String text;
        // First non-empty text from the extras, then text lines, then messages (newest first)
        search:
        {
            while (iterator.hasNext()) {
                CharSequence value = extras.getCharSequence((String) iterator.next());
                if (value == null) {
                    continue;
                }
                String trimmed = StringsKt.trim(value.toString()).toString();
                if (trimmed.length() > 0) {
                    text = trimmed;
                    break search;
                }
            }
            CharSequence[] lines = extras.getCharSequenceArray("android.textLines");
            if (lines != null) {
                // Only the last inbox-style line is used; for lines ["first", "second"] the text
                // is "second", and an empty array falls through to messages.
                CharSequence lastLine = lines.length == 0 ? null : lines[lines.length - 1];
                if (lastLine != null) {
                    String trimmed = StringsKt.trim(lastLine.toString()).toString();
                    if (trimmed.length() > 0) {
                        text = trimmed;
                        break search;
                    }
                }
            }
            Parcelable[] messages = extras.getParcelableArray("android.messages");
            if (messages != null) {
                // Messages are scanned from the end of the array, so the latest message with
                // non-blank "text" wins; entries that are not Bundles are skipped.
                for (int index = messages.length - 1; index >= 0; index--) {
                    Parcelable message = messages[index];
                    Bundle bundle = message instanceof Bundle ? (Bundle) message : null;
                    if (bundle != null) {
                        CharSequence messageText = bundle.getCharSequence("text");
                        if (messageText != null) {
                            String trimmed = StringsKt.trim(messageText.toString()).toString();
                            if (trimmed.length() > 0) {
                                text = trimmed;
                                break search;
                            }
                        }
                    }
                }
            }
            text = "";
        }
        // Ticker text is the last source tried; a null ticker leaves the text empty.
        if (text.length() == 0) {
            String ticker = null;
            CharSequence tickerText = notification.tickerText;
            if (tickerText != null) {
                ticker = StringsKt.trim(tickerText.toString()).toString();
            }
            text = ticker != null ? ticker : "";
        }
        // When no body text was found the title is reused as text, so title "Alice" with no text
        // gives Content("Alice", "Alice"); when both are empty, both stay empty.
        String resolved = text.length() == 0 && title.length() > 0 ? title : text;
        return new Content(title, resolved);
    }

    /**
     * Immutable title and text pair, built by extractContent with both fields non-null.
     */
    public static final class Content {
        public final String title;
        public final String text;

        public Content(String title, String text) {
            super();
            this.title = title;
            this.text = text;
        }

        @Override
        public String toString() {
            return "Content(title=" + this.title + ", text=" + this.text + ")";
        }

        @Override
        public int hashCode() {
            // Combines both field hashes with the multiplier 31, matching equals, which compares
            // both fields; each hash is taken directly, so both fields must be non-null.
            return this.title.hashCode() * 31 + this.text.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Content)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.title, ((Content) other).title)) {
                return false;
            }

            return Intrinsics.areEqual(this.text, ((Content) other).text);
        }
    }
}
