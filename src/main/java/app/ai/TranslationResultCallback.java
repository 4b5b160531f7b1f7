/*
 * Builds a TextTranslationResult from a translation reply. Any missing field falls back to what
 * the request supplied: the source text and the from and to languages. A result whose target text
 * is blank is reported as error -1 instead of success. Failures forward code and message.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.TextTranslationResult;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

public final class TranslationResultCallback implements NetworkHelper.NetworkCallback<AIApiService.TextTranslationDataDTO> {
    public final AiTranslatorRepositoryImpl repository;
    /**
     * This is the fallback target text when the reply carries none, so a null reply echoes the
     * input.
     */
    public final String sourceText;
    /**
     * These are the fallback languages used when the reply omits them.
     */
    public final String fromLanguage;
    public final String toLanguage;
    public final ResultCallback<TextTranslationResult> callback;

    public TranslationResultCallback(AiTranslatorRepositoryImpl repository, String sourceText, String fromLanguage, String toLanguage, ResultCallback<TextTranslationResult> callback) {
        this.repository = repository;
        this.sourceText = sourceText;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.callback = callback;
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
    public final void onSuccess(AIApiService.TextTranslationDataDTO dto) {
        String targetText;
        String phonetic;
        String phonetic2;
        String targetAudioUrl;
        // Only null triggers the fallback: a reply text of "" is kept and then fails the blank
        // check below.
        if (dto == null || (targetText = dto.getText()) == null) {
            targetText = sourceText;
        }
        if (dto != null) {
            phonetic = dto.getDefinition();
        } else {
            phonetic = null;
        }
        // A missing definition becomes "", so the result's second-to-last field is never null.
        if (phonetic == null) {
            phonetic2 = "";
        } else {
            phonetic2 = phonetic;
        }
        if (dto != null) {
            // The audio URL has no fallback and may reach the result as null.
            targetAudioUrl = dto.getAudioUrl();
        } else {
            targetAudioUrl = null;
        }
        String from;
        // Each language falls back on its own, so a reply with only fromLanguage keeps the
        // requested toLanguage.
        if (dto == null || (from = dto.getFromLanguage()) == null) {
            from = fromLanguage;
        }
        String to;
        if (dto == null || (to = dto.getToLanguage()) == null) {
            to = toLanguage;
        }
        TextTranslationResult result = new TextTranslationResult(from, to, targetText, phonetic2, targetAudioUrl);
        // Blank covers empty and whitespace-only text. A null reply with a source text of "  "
        // ends here as error -1.
        if (kotlin.text.StringsKt.isBlank(result.getTargetText())) {
            callback.onError(-1, "翻译结果为空");
        } else {
            callback.onSuccess(result);
        }
    }
}
