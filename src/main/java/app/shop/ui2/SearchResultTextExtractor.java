/*
 * Kotlin function that maps a regex MatchResult to the text of its first capture group.
 */
package app.shop.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;
public final class SearchResultTextExtractor extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the function holds no state.
     */
    public static final SearchResultTextExtractor INSTANCE = new SearchResultTextExtractor();

    public SearchResultTextExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MatchResult match = (MatchResult) obj;
        // Index 0 is the whole match, so index 1 is the first group. A regex with no group 1 makes
        // this get throw IndexOutOfBoundsException.
        return (String) match.getGroupValues().get(1);
    }
}
