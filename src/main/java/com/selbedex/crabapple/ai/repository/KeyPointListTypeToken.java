/*
 * An empty TypeToken subclass whose generic supertype lets Gson recover the List of AiNotePointDTO
 * type at runtime.
 */
package com.selbedex.crabapple.ai.repository;

import com.selbedex.crabapple.api.AIApiService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class KeyPointListTypeToken
        extends TypeToken<List<? extends AIApiService.AiNotePointDTO>> {
}
