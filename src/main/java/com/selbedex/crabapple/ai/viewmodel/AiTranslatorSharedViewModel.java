/*
 * Holds the source and target translation languages shared across translator screens, starting
 * from fixed defaults and exposed as LiveData.
 */
package com.selbedex.crabapple.ai.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selbedex.crabapple.ai.model.TransLangItem;

import java.util.Objects;

public final class AiTranslatorSharedViewModel extends ViewModel {
    private static final TransLangItem DEFAULT_SOURCE_LANGUAGE = new TransLangItem("中文(简体)", "zh");
    private static final TransLangItem DEFAULT_TARGET_LANGUAGE = new TransLangItem("英语", "en");

    public static final Companion Companion = new Companion();
    private final MutableLiveData<TransLangItem> _sourceLanguage = new MutableLiveData<>(DEFAULT_SOURCE_LANGUAGE);
    private final LiveData<TransLangItem> sourceLanguage = _sourceLanguage;
    private final MutableLiveData<TransLangItem> _targetLanguage = new MutableLiveData<>(DEFAULT_TARGET_LANGUAGE);
    private final LiveData<TransLangItem> targetLanguage = _targetLanguage;

    public static final class Companion {
    }

    public final LiveData<TransLangItem> getSourceLanguage() {
        return this.sourceLanguage;
    }

    public final LiveData<TransLangItem> getTargetLanguage() {
        return this.targetLanguage;
    }

    public final void setSourceLanguage(TransLangItem language) {
        // Skips the write when the new value is equal by equals, so observers are not notified of
        // an unchanged language.
        if (Objects.equals(language, this._sourceLanguage.getValue())) {
            return;
        }
        this._sourceLanguage.setValue(language);
    }

    public final void setTargetLanguage(TransLangItem language) {
        if (Objects.equals(language, this._targetLanguage.getValue())) {
            return;
        }
        this._targetLanguage.setValue(language);
    }

    public final void swapLanguages() {
        // Null values fall back to the defaults, so a swap always leaves both fields set; zh to en
        // becomes en to zh.
        TransLangItem source = this._sourceLanguage.getValue();
        if (source == null) {
            source = DEFAULT_SOURCE_LANGUAGE;
        }
        TransLangItem target = this._targetLanguage.getValue();
        if (target == null) {
            target = DEFAULT_TARGET_LANGUAGE;
        }
        // The source is written first, so a source observer briefly sees both fields holding the
        // same language; unlike the setters, both fields are always notified.
        this._sourceLanguage.setValue(target);
        this._targetLanguage.setValue(source);
    }
}
