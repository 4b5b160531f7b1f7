/*
 * Checks registration form fields and reports the first rule that fails as a result object. Each
 * validate method runs its checks in a fixed order. It returns an Error with a user-facing message
 * for the first failed check, or the shared Valid.VALID when every check passes. getMessage turns
 * either case into a string, empty for Valid, which AgreementTextHelper.showErrorState treats as
 * no error.
 */
package login.register;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class InputValidator {
    /**
     * A closed set of two outcomes: an Error that carries a message, or Valid.
     */
    public static abstract class ValidationResult {
        public final String getMessage() {
            if (this instanceof Error) {
                return ((Error) this).message;
            }
            return "";
        }

        /**
         * Two Errors are equal when their messages are equal, so results compare by value.
         */
        public static final class Error extends ValidationResult {
            public final String message;

            public Error(String message) {
                this.message = message;
            }

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Error)) {
                    return false;
                }
                Error error = (Error) obj;
                return !Intrinsics.areEqual(this.message, error.message) ? false : true;
            }

            public final int hashCode() {
                return this.message.hashCode();
            }

            public final String toString() {
                return "Error(message=" + this.message + ")";
            }
        }

        /**
         * Valid has no state, so equals treats every Valid as equal and hashCode returns a
         * constant to match.
         */
        public static final class Valid extends ValidationResult {
            public static final Valid VALID = new Valid();

            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Valid)) {
                    return false;
                }
                return true;
            }

            public final int hashCode() {
                return 547769363;
            }

            public final String toString() {
                return "Valid";
            }
        }
    }

    public static ValidationResult validatePhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        if (phone.length() == 0) {
            return new ValidationResult.Error("请输入手机号码");
        }
        // The empty check runs first, so an empty field gets its own prompt rather than the length
        // message.
        if (phone.length() != 11) {
            return new ValidationResult.Error("手机号需11位数字");
        }
        // The number must start with 1, then have a digit from 3 to 9, then nine more digits; for
        // example, "12345678901" passes the length check but fails here on its second digit.
        Pattern compile = Pattern.compile("^1[3-9]\\d{9}$");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        if (!compile.matcher(phone).matches()) {
            return new ValidationResult.Error("请输入正确的手机号码");
        }
        return ValidationResult.Valid.VALID;
    }

    public static ValidationResult validatePassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        if (password.length() == 0) {
            return new ValidationResult.Error("请输入密码");
        }
        // Both length bounds share one message, so passwords of 5 and 17 characters get the same
        // error.
        if (password.length() < 6) {
            return new ValidationResult.Error("长度需6-16位");
        }
        if (password.length() > 16) {
            return new ValidationResult.Error("长度需6-16位");
        }
        // The patterns are compiled on every call; ".*x.*" used with matches() requires the
        // character class to appear anywhere in the string.
        Pattern compile = Pattern.compile(".*[A-Za-z].*");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        if (!compile.matcher(password).matches()) {
            return new ValidationResult.Error("需包含字母");
        }
        Pattern compile2 = Pattern.compile(".*\\d.*");
        Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
        if (!compile2.matcher(password).matches()) {
            return new ValidationResult.Error("需包含数字");
        }
        // The accepted symbols are the listed ASCII punctuation plus the full-width question mark;
        // for example, "abc123" passes the length, letter and digit checks and fails here.
        Pattern compile3 = Pattern.compile(".*[!@#\\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?？].*");
        Intrinsics.checkNotNullExpressionValue(compile3, "compile(...)");
        if (!compile3.matcher(password).matches()) {
            return new ValidationResult.Error("需包含特殊符号");
        }
        return ValidationResult.Valid.VALID;
    }

    /**
     * Only compares the confirmation with the given password; it does not apply the password rules
     * above.
     */
    public static ValidationResult validatePasswordConfirmation(String password, String confirmPassword) {
        if (confirmPassword.length() == 0) {
            return new ValidationResult.Error("请再次输入密码");
        }
        if (!Intrinsics.areEqual(confirmPassword, password)) {
            return new ValidationResult.Error("两次输入的密码不一致");
        }
        return ValidationResult.Valid.VALID;
    }

    public static ValidationResult validateSmsCode(String code) {
        if (code.length() == 0) {
            return new ValidationResult.Error("请输入短信验证码");
        }
        // Only the length is checked, so any six characters are accepted.
        if (code.length() != 6) {
            return new ValidationResult.Error("请输入6位验证码");
        }
        return ValidationResult.Valid.VALID;
    }
}
