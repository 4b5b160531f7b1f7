/*
 * Drives the app's repositories over HTTP against a local AppServer started for each test, with
 * NetworkClient.baseUrl pointed at it and UserSession cleared. Repository callbacks land on the
 * main looper, so call wraps each request in a Result and runs the Robolectric main looper until a
 * callback has counted. signIn chains registration, password login, storing the tokens in
 * UserSession and loading the user info. The shop, address, device and health tests need that
 * signed-in session before their own calls.
 */
package server

import android.os.Looper
import app.health.callbacks.DeviceReportRepository
import app.health.callbacks.IotApiRepository
import app.login.network.ForgetPasswordRepository
import app.login.network.LoginRemoteSourceImpl
import app.login.network.ResultCallback
import app.login.network.SmsCodeRepositoryImpl
import app.mine.callback.MineRepositoryImpl
import app.ui.DateUtils
import app.update.UpgradeChecker
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.api.WearableDeviceDTO
import com.selbedex.crabapple.iot.model.CommonDeviceReportData
import com.selbedex.crabapple.iot.model.Device
import com.selbedex.crabapple.iot.model.HeartRateData
import com.selbedex.crabapple.iot.model.HeartRateReportData
import com.selbedex.crabapple.login.model.TokenResponse
import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.mine.model.UserInfo
import com.selbedex.crabapple.mine.model.UserSignInfo
import com.selbedex.crabapple.network.HttpString
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.shop.model.OrderItem
import com.selbedex.crabapple.shop.model.OrderStatus
import com.selbedex.crabapple.shop.model.PaymentType
import com.selbedex.crabapple.shop.model.Product
import com.selbedex.crabapple.shop.model.SubmitOrder
import com.selbedex.crabapple.shop.repository.ShopRepository
import com.selbedex.crabapple.update.network.UpgradeInfo
import app.ui.ViewUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.util.concurrent.TimeUnit

/**
 * The app's repositories against the server stand-in (stubs/server/AppServer.java), one test per endpoint
 * group: NetworkClient points every Retrofit service at the server. The AI groups (chat, notes, ASR and
 * translation sockets, text translation, health summary) are tested with the AI screens in
 * com.selbedex.crabapple.ai, against the same server.
 */
@RunWith(RobolectricTestRunner::class)
class AppServerTest {

    private val server = AppServer()
    /**
     * Read when the instance is built, before setUp overwrites it, so tearDown can put it back.
     */
    private val previousBaseUrl = NetworkClient.baseUrl

    @Before
    fun setUp() {
        // start returns the server's address. Any repository call made after this line reaches
        // this test's server.
        NetworkClient.baseUrl = server.start()
        // Clearing here means every test starts signed out, whatever an earlier test stored.
        UserSession.clearSession()
    }

    /** Other test classes in this sandbox keep the address they set. */
    @After
    fun tearDown() {
        server.stop()
        NetworkClient.baseUrl = previousBaseUrl
    }

    /** Runs the main looper (where NetworkHelper delivers) until a result came, then a little longer for a second emission. */
    private fun idleUntil(done: () -> Boolean) {
        // The 10-second deadline bounds a request that never answers. The loop then ends with
        // calls still 0, and the test's value!! or assertion fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round runs main-looper tasks due within 20 ms, then sleeps 10 ms of real time
            // so the server and network threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Ten extra rounds (about 100 ms of real sleep) let a second callback land, so value or
        // error holds the last report.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The last value or error a repository reported. */
    private class Result<T> : ResultCallback<T> {
        var value: T? = null
        var error: Int? = null
        /**
         * Counts success and error callbacks alike. value and error are never reset, so after both
         * kinds arrive both are set.
         */
        var calls = 0
        override fun onSuccess(result: T) {
            value = result
            calls++
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            error = errorCode
            calls++
        }
    }

    /**
     * Each request gets a fresh Result, so one call's report cannot satisfy the next call's wait.
     */
    private fun <T> call(block: (Result<T>) -> Unit): Result<T> {
        val result = Result<T>()
        block(result)
        idleUntil { result.calls > 0 }
        return result
    }

    private fun register(phone: String, password: String) {
        val sms = SmsCodeRepositoryImpl()
        // The code must be requested first: registerAccount is given the code that server.smsCode
        // holds for this phone, and !! fails if none was issued.
        call<Any> { sms.sendSmsCode2(1L, it, phone) }
        val registered = call<Any> { sms.registerAccount(1L, phone, password, server.smsCode(phone)!!, "", it) }
        assertNull(registered.error)
    }

    /** Signs in as LoginViewModel does: password login, token into UserSession, then the user info. */
    private fun signIn(phone: String = "13800000001", password: String = "secret123"): UserInfo {
        register(phone, password)
        // Although named loginWithSms, it is passed the password here. The !! on value and on both
        // tokens fails the test if login reported an error.
        val token = call<TokenResponse> { LoginRemoteSourceImpl().loginWithSms(it, phone, password) }.value!!
        UserSession.setToken(token.accessToken!!)
        UserSession.setRefreshToken(token.refreshToken!!)
        // The tokens and the logged-in mark go into UserSession before loadUserInfo, which is
        // expected to return this account's info.
        UserSession.markLoggedIn()
        val info = call<UserInfo> { MineRepositoryImpl().loadUserInfo(it) }.value!!
        UserSession.setUserInfo(info)
        return info
    }

    @Test
    fun registeredAccountSignsInWithItsPasswordOnly() {
        register("13800000001", "secret123")
        val wrong = call<TokenResponse> { LoginRemoteSourceImpl().loginWithSms(it, "13800000001", "wrong-pass") }
        // A wrong password is expected to arrive through onError with code 0.
        assertEquals(0, wrong.error)
        // A second phone then goes through the full sign-in, and its info must report that phone.
        val info = signIn("13800000002")
        assertEquals("13800000002", info.phoneNumber)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        register("13800000003", "secret123")
        // A fresh code is sent with type 2L. verifySmsCode2 is expected to answer with the reset
        // token as a String.
        call<Any> { SmsCodeRepositoryImpl().sendSmsCode2(2L, it, "13800000003") }
        val forget = ForgetPasswordRepository()
        val resetToken = call<Any> { forget.verifySmsCode2("13800000003", server.smsCode("13800000003"), 2L, it) }.value as String
        // A confirmation that differs from the new password is expected to fail with code 0. Only
        // the matching pair succeeds and lets the new password log in.
        assertEquals(0, call<Any> { forget.resetPassword2(resetToken, "newpass1", "other", it) }.error)
        assertNull(call<Any> { forget.resetPassword2(resetToken, "newpass1", "newpass1", it) }.error)
        assertNotNull(call<TokenResponse> { LoginRemoteSourceImpl().loginWithSms(it, "13800000003", "newpass1") }.value)
    }

    @Test
    fun signInOncePerDayAndAddressesThroughTheMineRepository() {
        signIn()
        val mine = MineRepositoryImpl()
        // Today's date as yyyy-MM-dd. Signing in twice on it succeeds once, errors with 0 the
        // second time, and the week then counts 1 day.
        val today = DateUtils.formatDate("yyyy-MM-dd", java.util.Date())
        assertEquals(true, call<Boolean> { mine.signIn(1, it, today) }.value)
        assertEquals(0, call<Boolean> { mine.signIn(1, it, today) }.error)
        assertEquals(1, call<UserSignInfo> { mine.getWeekSignInStatus(it) }.value!!.signDays)

        // After deleteAddress2 with this id-less address, the list is expected to hold exactly
        // address A.
        call<Boolean> { mine.deleteAddress2(Address(name = "A", phone = "13800000001", province = "P", isDefault = 1), it) }
        val list = call<List<Address>> { mine.getAddressList(it) }.value!!
        assertEquals(listOf("A"), list.map { it.name })
        // Passing the listed ids to onAddressesLoaded is expected to leave the list empty.
        call<Boolean> { mine.onAddressesLoaded(list.map { it.id }, it) }
        assertEquals(0, call<List<Address>> { mine.getAddressList(it) }.value!!.size)
    }

    @Test
    fun cashOrderStaysUnpaidUntilCancelled() {
        signIn()
        val shop = ShopRepository()
        val ring = call<Product> { shop.loadProduct(it, "G1") }.value!!
        // A cash order is expected to appear under UNPAID.
        val order = call<SubmitOrder> { shop.createOrder(ring, 1, PaymentType.CASH, null, null, it) }.value!!
        assertEquals(listOf(order.orderId), call<List<OrderItem>> { shop.loadOrders(OrderStatus.UNPAID, null, it) }.value!!.map { it.orderId })
        // submitFeedback, given the order's id and create time, is expected to move it from UNPAID
        // to CANCELED.
        call<Boolean> { shop.submitFeedback(it, order.orderId, order.createTime) }
        assertEquals(0, call<List<OrderItem>> { shop.loadOrders(OrderStatus.UNPAID, null, it) }.value!!.size)
        assertEquals(1, call<List<OrderItem>> { shop.loadOrders(OrderStatus.CANCELED, null, it) }.value!!.size)
    }

    @Test
    fun boundDeviceIsListedForItsAccount() {
        signIn()
        val iot = IotApiRepository()
        // After addDevice succeeds, checkDeviceStatus is expected to list the device under its
        // imei.
        assertEquals(true, call<Boolean> { iot.addDevice(Device(name = "ring", deviceType = 3, imei = "aabbccddeeff"), it) }.value)
        val devices = call<List<WearableDeviceDTO>> { iot.checkDeviceStatus(it) }.value!!
        assertEquals(listOf("aabbccddeeff"), devices.map { it.imei })
    }

    @Test
    fun reportedHeartRatesReadBackAsTheDaysSeries() {
        signIn()
        val readings = listOf(
            HeartRateReportData("2026-01-02", "2026-01-02 08:00:00", 480, 60),
            HeartRateReportData("2026-01-02", "2026-01-02 09:00:00", 540, 80)
        )
        val body = CommonDeviceReportData.createSmartBand("AA:BB:CC:DD:EE:FF", readings)
        // The report goes straight through the Retrofit service, serialized with ViewUtils.gson.
        // blockingFirst waits on this thread, so no looper idling is needed.
        NetworkClient.getService(DeviceReportApiService::class.java)
            .reportHeartRate(HttpString(ViewUtils.gson.toJson(body, CommonDeviceReportData::class.java)))
            .blockingFirst()
        val day = call<HeartRateData> {
            DeviceReportRepository().loadHeartRate("aabbccddeeff", body.deviceType.toString(), body.deviceModel, "2026-01-02 00:00:00", it)
        }.value!!
        // The readings are 60 at 08:00 and 80 at 09:00. That gives average (60 + 80) / 2 = 70,
        // minimum 60, maximum 80, and latest 80 from the later time.
        assertEquals(listOf(70, 60, 80, 80), listOf(day.avgHeartRate, day.minHeartRate, day.maxHeartRate, day.latestHeartRate))
    }

    @Test
    fun publishedVersionIsOfferedAsAnUpgrade() {
        // Publishes version 99.0.0 (code 999) with a 3-byte payload, which checkForUpgrade is
        // expected to offer.
        server.publishVersion(999, "99.0.0", "fixes", ByteArray(3))
        var found: UpgradeInfo? = null
        UpgradeChecker.checkForUpgrade(RuntimeEnvironment.getApplication(), null, false, object : UpgradeChecker.UpgradeCallback {
            override fun onUpgradeFound(upgradeInfo: UpgradeInfo) {
                found = upgradeInfo
            }

            override fun onNoUpgrade() {}
            // Both of these are ignored, so no-upgrade or an error leaves found null. The wait
            // then ends at its deadline and found!! fails.
            override fun onError(errorMsg: String) {}
        })
        idleUntil { found != null }
        assertEquals("99.0.0", found!!.versionName)
    }
}
