/*
 * Converts one page of text-translation records into display items for the caller. Each record's
 * id, creation time, language badges, text, definition and audio URL are normalised into a
 * TextTranslationHistoryItem. The whole list is then delivered in a single onSuccess call. A
 * missing page or list produces an empty list, never an error.
 */
package app.ai;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.LanguageMapper;
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.CommonPageListResult;
import com.selbedex.crabapple.network.NetworkHelper;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class TranslationHistoryCallback implements NetworkHelper.NetworkCallback<CommonPageListResult<AIApiService.TextTranslationRecordDTO>> {
    /**
     * This callback receives the converted list in one call.
     */
    public final ResultCallback<List<TextTranslationHistoryItem>> callback;
    public final AiTranslatorRepositoryImpl repository;

    /**
     * The constructor takes the repository first but stores the callback first; the field order
     * does not matter.
     */
    public TranslationHistoryCallback(AiTranslatorRepositoryImpl repository, ResultCallback<List<TextTranslationHistoryItem>> textHistoryLoadCallback) {
        this.callback = textHistoryLoadCallback;
        this.repository = repository;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        callback.onError(code, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(CommonPageListResult<AIApiService.TextTranslationRecordDTO> t) {
        List list;
        if (t != null) {
            list = t.getList();
        } else {
            list = null;
        }
        // A null page or null list is treated as empty, so the caller gets an empty ArrayList.
        Iterable records = (Iterable) (list == null ? kotlin.collections.EmptyList.INSTANCE : list);
        // The list is presized to the record count for collections, or to 10 if the size is
        // unknown.
        ArrayList<TextTranslationHistoryItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (AIApiService.TextTranslationRecordDTO record : (Iterable<AIApiService.TextTranslationRecordDTO>) records) {
            Long id = record.getId();
            // A missing id becomes 0.
            long recordId = id != null ? id.longValue() : 0L;
            String createTime = record.getCreateTime();
            String localTimeStr;
            // A null or blank creation time is shown as an empty string.
            if (createTime == null || kotlin.text.StringsKt.isBlank(createTime)) {
                localTimeStr = "";
            } else {
                try {
                    SimpleDateFormat[] formats = new SimpleDateFormat[2];
                    formats[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    formats[1] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    // Both array slots are filled, so filterNotNull keeps the two parsers in
                    // order: the space-separated pattern first, then the 'T' one.
                    List parsers = ArraysKt.filterNotNull(formats);
                    DateFormat outputFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                    // The first format that parses the time decides the displayed month and day
                    Date parseResult = null;
                    Iterator it = parsers.iterator();
                    while (it.hasNext()) {
                        // Parsing with a ParsePosition returns null on a mismatch instead of
                        // throwing. Text after the seconds, such as a fraction, is ignored because
                        // only a prefix must match.
                        parseResult = ((SimpleDateFormat) it.next()).parse(createTime, new ParsePosition(0));
                        if (parseResult != null) {
                            break;
                        }
                    }
                    if (parseResult != null) {
                        localTimeStr = outputFormat.format(parseResult);
                    } else {
                        // If neither pattern matches, the first five characters are used and one
                        // leading "0" is removed, so "0abcdefg" becomes "abcd".
                        localTimeStr = kotlin.text.StringsKt.removePrefix(StringsKt.take(createTime, 5), "0");
                    }
                } catch (Exception e) {
                    // The exception fallback keeps a leading zero, unlike the no-match path.
                    localTimeStr = StringsKt.take(createTime, 5);
                }
            }
            // Both badges use the same first argument 0 and differ only in the language passed.
            String languageBadge = LanguageMapper.getLanguageBadge(0, record.getFromLanguage());
            String languageBadge2 = LanguageMapper.getLanguageBadge(0, record.getToLanguage());
            String text = record.getText();
            if (text == null) {
                // A missing text or definition becomes an empty string. The audio URL is passed
                // through and may still be null.
                text = "";
            }
            String definition = record.getDefinition();
            if (definition == null) {
                definition = "";
            }
            destination.add(new TextTranslationHistoryItem(recordId, localTimeStr, languageBadge, languageBadge2, text, definition, record.getAudioUrl()));
        }
        callback.onSuccess(destination);
    }
}
