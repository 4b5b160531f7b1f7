/*
 * These tests hold the form input rules to their exact messages. Each case feeds one input to an
 * `InputValidator` check and compares the result through `message`. The password cases also fix
 * the order in which the rules are checked: every input breaks only the rule under test, or an
 * earlier rule.
 */
package com.selbedex.crabapple.login

import login.register.InputValidator
import login.register.InputValidator.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The input rules of the register, login and reset forms: each check reports only its first
 * failing rule.
 */
class InputValidatorTest {

    /**
     * Maps a `Valid` result to the literal "VALID" and any other result to its own message, so one
     * `assertEquals` can cover both outcomes.
     */
    private fun message(result: ValidationResult) = if (result is ValidationResult.Valid) "VALID" else result.message

    @Test
    fun phoneRules() {
        assertEquals("请输入手机号码", message(InputValidator.validatePhone("")))
        // Ten digits: the length rule refuses it before any check of the number's form.
        assertEquals("手机号需11位数字", message(InputValidator.validatePhone("1381234567")))
        // Eleven digits still fail, so a form rule applies beyond the length rule.
        assertEquals("请输入正确的手机号码", message(InputValidator.validatePhone("12812345678")))
        assertEquals("VALID", message(InputValidator.validatePhone("13812345678")))
    }

    @Test
    fun passwordRulesInOrder() {
        assertEquals("请输入密码", message(InputValidator.validatePassword("")))
        // Three characters is below 6. It also has a letter, a digit and a symbol, so only the
        // length rule can refuse it.
        assertEquals("长度需6-16位", message(InputValidator.validatePassword("a1!")))
        // Seventeen characters is one more than 16, so the upper bound is inclusive at 16.
        assertEquals("长度需6-16位", message(InputValidator.validatePassword("abcdefgh12345678!")))
        // These cases run in order: letter before digit before symbol. Each input fails only the
        // rule named in its expected message.
        assertEquals("需包含字母", message(InputValidator.validatePassword("123456!")))
        assertEquals("需包含数字", message(InputValidator.validatePassword("abcdef!")))
        // `abc123` is exactly 6 long, so the length rule passes and the missing symbol is what
        // gets reported.
        assertEquals("需包含特殊符号", message(InputValidator.validatePassword("abc123")))
        assertEquals("VALID", message(InputValidator.validatePassword("abc123!")))
    }

    @Test
    fun confirmationMustMatch() {
        // An empty confirmation is reported before any comparison with the password.
        assertEquals("请再次输入密码", message(InputValidator.validatePasswordConfirmation("abc123!", "")))
        // The two values differ only in their last character.
        assertEquals("两次输入的密码不一致", message(InputValidator.validatePasswordConfirmation("abc123!", "abc123?")))
        assertEquals("VALID", message(InputValidator.validatePasswordConfirmation("abc123!", "abc123!")))
    }

    @Test
    fun smsCodeNeedsSixCharacters() {
        assertEquals("请输入短信验证码", message(InputValidator.validateSmsCode("")))
        // Five characters is refused and six is accepted; these cases use only digits.
        assertEquals("请输入6位验证码", message(InputValidator.validateSmsCode("12345")))
        assertEquals("VALID", message(InputValidator.validateSmsCode("123456")))
    }
}
