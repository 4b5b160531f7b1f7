package com.selbedex.crabapple.utils;

import com.google.gson.reflect.TypeToken;

/**
 * Object 类型的 TypeToken
 */
public final class ObjectTypeToken extends TypeToken<Object> {
}
