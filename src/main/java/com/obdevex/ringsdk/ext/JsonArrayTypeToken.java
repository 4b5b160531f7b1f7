/*
 * Declares an empty subclass of Gson's raw TypeToken, adding no members.
 */
package com.obdevex.ringsdk.ext;

import com.google.gson.reflect.TypeToken;

public final class JsonArrayTypeToken extends TypeToken {
}
