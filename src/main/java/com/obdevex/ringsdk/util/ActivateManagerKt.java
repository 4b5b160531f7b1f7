/*
 * Holds one private generic toMap whose body ends by throwing and never returns a map.
 */
package com.obdevex.ringsdk.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ActivateManagerKt {

	private static final <T> Map<String, Object> toMap(T obj) {
		Intrinsics.throwUndefinedForReified();
		throw null;
	}
}
