package com.obdevex.aizo.ble.ext

/**
 * 1) List 가 null 이거나 isEmpty() 때 null 처리.
 * 사용법 예: object.isNull({ }) { }
 */
fun <T> T?.isNull(notNull:() -> Unit = {}, nullAction: () -> Unit = {}) {
    if (this == null) {
        nullAction()
    } else {
        // Only List counts as empty; other collections, arrays and empty strings run notNull.
        when (this) {
            is List<*> -> {
                if (this.isEmpty()) {
                    nullAction()
                } else {
                    notNull()
                }
            }
            else -> notNull()
        }
    }
}

/**
 * Same checks as the two-lambda isNull; only the parameter order differs, so a trailing lambda
 * here is the non-null action.
 */
fun <T> T?.notNull(nullAction: () -> Unit = {}, notNull:() -> Unit = {}) {
    if (this == null) {
        nullAction()
    } else {
        when (this) {
            is List<*> -> {
                if (this.isEmpty()) {
                    nullAction()
                } else {
                    notNull()
                }
            }
            else -> notNull()
        }
    }
}

/**
 * string 의 null경우 기본값을 지정해주기.
 */
fun String?.nullDefault(defaltStr: String = ""): String {
    // Blank strings such as "  " also get the default, not only null.
    return if (this.isNullOrBlank()) defaltStr else this
}

/**
 * 1) T? 가 null 인지 체크
 * 2) List 의 경우 널과 isEmpty()인경우 모두 true가 되는 2가지 기능없이 보기 어렵다.
 */
fun <T> T?.isNull(): Boolean {
    return if (this == null) {
        true
    } else {
        when (this) {
            is List<*> -> {
                this.isEmpty()
            }
            else -> false
        }
    }
}

/**
 * 1) T? 가 null 이 아닌지 체크
 * 2) List 의 경우 널과 isEmpty()인경우 모두 false가 된다.
 */
fun <T> T?.notNull(): Boolean {
    // Negation of isNull(), so an empty List gives false.
    return if (this == null) {
        true
    } else {
        when (this) {
            is List<*> -> {
                this.isEmpty()
            }
            else -> false
        }
    }.not()
}

/**
 * null 이 아니고 빈 List 도 아닐 때만 notNull 을 실행한다.
 */
fun <T> T?.isNull(notNull:() -> Unit) {
    if (this == null) {
    } else {
        when (this) {
            is List<*> -> {
                if (this.isEmpty()) {
                } else {
                    notNull()
                }
            }
            else -> notNull()
        }
    }
}

/**
 * Runs nothing for a non-null value or non-empty List; only nullAction can fire.
 */
fun <T> T?.notNull(nullAction: () -> Unit) {
    if (this == null) {
        nullAction()
    } else {
        when (this) {
            is List<*> -> {
                if (this.isEmpty()) {
                    nullAction()
                }
            }
            else -> {}
        }
    }
}

/**
 * List 비었는지 여부 체크 Helper
 */
fun <T> T?.notNullListEmptyCheck() {
    when {
        this == null -> {}
        this is List<*> -> this.isEmpty()
        else -> {}
    }
}

fun <T> T?.isNullListEmptyCheck() {
    when {
        this == null -> {}
        this is List<*> -> this.isEmpty()
        else -> {}
    }
}
