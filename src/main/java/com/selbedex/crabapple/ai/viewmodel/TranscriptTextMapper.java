/*
 * Kotlin function object that turns an ASR result into its text with surrounding whitespace
 * trimmed. Its shared instance is the joinToString transform used when session transcripts are
 * assembled.
 */
package com.selbedex.crabapple.ai.viewmodel;

import ai.session.AsrClient;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

/**
 * Maps an ASR result to its trimmed text.
 */
public final class TranscriptTextMapper extends Lambda implements Function1 {
    public static final TranscriptTextMapper instance = new TranscriptTextMapper();

    public TranscriptTextMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast assumes every element passed in is an AsrResult.
        AsrClient.AsrResult assessment = (AsrClient.AsrResult) obj;
        return StringsKt.trim((CharSequence) assessment.text).toString();
    }
}
