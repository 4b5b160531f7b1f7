/*
 * Gson TypeToken subclass, raw and empty, with no members added.
 */
package com.obdevex.ringsdk.ext;

import com.google.gson.reflect.TypeToken;

public final class JsonObjectTypeToken extends TypeToken {
}
