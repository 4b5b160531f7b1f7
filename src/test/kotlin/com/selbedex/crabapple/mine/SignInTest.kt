package com.selbedex.crabapple.mine

import app.mine.callback.MineRepositoryImpl
import com.selbedex.crabapple.mine.model.UserInfo
import com.selbedex.crabapple.mine.viewmodel.MineViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in for today is refused when the user info already says the user has signed in, before any
 * request is made.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signingInTwiceTodayIsRefused() {
        val viewModel = MineViewModel(MineRepositoryImpl())
        viewModel.userInfo.value = UserInfo(1, "13812345678", null, 10, 0, true)

        viewModel.signIn(true, "2026-01-01")

        assertEquals("今日已签到", viewModel.errorMessage.value)
        assertNotEquals(true, viewModel.isLoading.value)
    }
}
