/*
 * Another empty raw subclass of Gson's TypeToken, adding no members.
 */
package com.obdevex.ringsdk.ext;

import com.google.gson.reflect.TypeToken;

public final class JsonStringTypeToken extends TypeToken {
}
