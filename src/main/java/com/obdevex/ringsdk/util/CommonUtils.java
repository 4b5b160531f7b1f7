/*
 * Small string and array checks. getDownloadFileExt cuts a URL down to the text after its last
 * dot. Three predicates test whether a char[], or an array of one-character strings, is all ASCII,
 * all digits or all control characters.
 */
package com.obdevex.ringsdk.util;

import kotlin.text.StringsKt;

public final class CommonUtils {

	public static final CommonUtils INSTANCE = new CommonUtils();

	private CommonUtils() {
	}

	/**
	 * 获取下载文件的后缀名称
	 * return 文件后缀
	 */
	public final String getDownloadFileExt(String url) {
		String ext = "";
		try {
			// Steps run in order: drop the query, keep the last path segment, then keep the text
			// after its last dot; for "dir/file.tar.gz?v=1" this yields "file.tar.gz" and then
			// "gz".
			String replaceCharacter = url;
			if (StringsKt.contains(replaceCharacter, "?", false)) {
				replaceCharacter = replaceCharacter.substring(0, StringsKt.indexOf(replaceCharacter, "?", 0, false));
			}

			if (StringsKt.contains(replaceCharacter, "/", false)) {
				int lastIndex = StringsKt.lastIndexOf(replaceCharacter, "/", StringsKt.getLastIndex(replaceCharacter), false);
				replaceCharacter = replaceCharacter.substring(lastIndex + 1);
			}

			// With no dot, or when the segment is empty because the path ends in "/", the result
			// stays "".
			if (StringsKt.contains(replaceCharacter, ".", false)) {
				int lastIndex = StringsKt.lastIndexOf(replaceCharacter, ".", StringsKt.getLastIndex(replaceCharacter), false);
				ext = replaceCharacter.substring(lastIndex + 1);
			}
			return ext;
		} catch (Exception e) {
			// Any exception while parsing yields "", never an error to the caller.
			ext = "";
		}
		return ext;
	}

	/**
	 * char[] 或由单字符字符串组成的数组中，是否全部为 ASCII 字符
	 */
	public final boolean isAsciiCharArray(Object obj) {
		// For both array forms an empty array passes because the loop never runs; any other type,
		// including a plain String or null, gives false.
		if (obj instanceof char[]) {
			for (char value : (char[]) obj) {
				if (value >= 128) {
					return false;
				}
			}
			return true;
		} else if (obj instanceof Object[]) {
			for (Object item : (Object[]) obj) {
				// Every element must be a String of exactly one character, so a null element or
				// "ab" fails the whole array.
				if (!(item instanceof String) || ((String) item).length() != 1) {
					return false;
				}
				char it = ((String) item).charAt(0);
				if (it >= 128) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * char[] 或由单字符字符串组成的数组中，是否全部为数字
	 */
	public final boolean isNumericCharArray(Object obj) {
		if (obj instanceof char[]) {
			for (char b : (char[]) obj) {
				// Character.isDigit also accepts non-ASCII Unicode digits, not only '0' to '9'.
				if (!Character.isDigit(b)) {
					return false;
				}
			}
			return true;
		} else if (obj instanceof Object[]) {
			for (Object item : (Object[]) obj) {
				if (!(item instanceof String) || ((String) item).length() != 1
						|| !Character.isDigit(((String) item).charAt(0))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * char[] 或由单字符字符串组成的数组中，是否全部为控制字符（不大于 0x1F）
	 */
	public final boolean isUnicodeControlArray(Object obj) {
		if (obj instanceof char[]) {
			for (char item : (char[]) obj) {
				// Only values 0 to 31 count, so DEL (127) makes the result false.
				if (item > 31) {
					return false;
				}
			}
			return true;
		} else if (obj instanceof Object[]) {
			for (Object element : (Object[]) obj) {
				if (!(element instanceof String) || ((String) element).length() != 1
						|| ((String) element).charAt(0) > 31) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
}
