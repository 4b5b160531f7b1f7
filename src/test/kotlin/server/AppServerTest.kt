package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The server's HTTP and WebSocket behaviour, called in the shapes of the app's Retrofit services. */
class AppServerTest {

    private val server = AppServer()
    private val http = OkHttpClient()
    private lateinit var base: String

    @Before
    fun setUp() {
        base = server.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun call(request: Request.Builder, token: String?): Response {
        if (token != null) request.header("Authorization", "Bearer $token")
        return http.newCall(request.build()).execute()
    }

    private fun send(request: Request.Builder, token: String?): JsonObject =
        call(request, token).use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun get(path: String, token: String? = null) = send(Request.Builder().url(base + path), token)

    /** POST forms and bodies reach the server as JSON (the app's PostJsonParamsInterceptor). */
    private fun post(path: String, json: String = "{}", token: String? = null) =
        send(Request.Builder().url(base + path).post(json.toRequestBody("application/json".toMediaType())), token)

    private fun form(path: String, token: String?, vararg fields: Pair<String, String>) =
        send(Request.Builder().url(base + path).post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()), token)

    /** The password as the app's AesHexCipher sends it: AES -> Base64 -> hex of each character. */
    private fun hex(password: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES"))
        val base64 = Base64.getEncoder().encodeToString(cipher.doFinal(password.toByteArray()))
        return base64.map { "%02x".format(it.code) }.joinToString("")
    }

    private fun register(phone: String, password: String) {
        assertEquals(1, get("marketing-aiot/api/v1/sms/code/send?phone=$phone&scene=1")["code"].asInt)
        val body = """{"scene":1,"phone":"$phone","password":"$password","smsCode":"${server.smsCode(phone)}","inviteCode":""}"""
        assertEquals(1, post("marketing-aiot/api/v1/user/register", body)["code"].asInt)
    }

    private fun login(phone: String, password: String): JsonObject =
        form("auth/oauth/token", null, "username" to phone, "password" to hex(password), "grant_type" to "password")

    private fun account(phone: String = "13800000001"): String {
        register(phone, "secret123")
        return login(phone, "secret123")["access_token"].asString
    }

    @Test
    fun registerThenPasswordLoginGivesTokenThatOpensTheAccount() {
        register("13800000001", "secret123")
        assertEquals(0, login("13800000001", "wrong-pass")["code"].asInt)
        val token = login("13800000001", "secret123")["access_token"].asString

        assertEquals(401, call(Request.Builder().url(base + "marketing-aiot/api/v1/shopping/user/info/find?shoppingMallId=1"), null).code)
        val info = get("marketing-aiot/api/v1/shopping/user/info/find?shoppingMallId=1", token)["data"].asJsonObject
        assertEquals("13800000001", info["phone"].asString)
        send(Request.Builder().url(base + "auth/token/logout").delete(), token)
        assertEquals(401, call(Request.Builder().url(base + "marketing-aiot/api/v1/shopping/user/info/find?shoppingMallId=1"), token).code)
    }

    @Test
    fun codesAreSingleUseAndResetChangesThePassword() {
        register("13800000002", "secret123")
        val image = call(Request.Builder().url(base + "marketing-aiot/api/v1/math/code?scene=7"), null)
        assertEquals("image/png", image.header("Content-Type"))
        assertEquals(0, get("marketing-aiot/api/v1/math/code/verify?scene=7&code=${server.mathAnswer(7)!! + 1}")["code"].asInt)
        assertEquals(0, get("marketing-aiot/api/v1/math/code/verify?scene=7&code=${server.mathAnswer(7)}")["code"].asInt)

        get("marketing-aiot/api/v1/sms/code/send?phone=13800000002&scene=2")
        val code = server.smsCode("13800000002")
        val resetToken = get("marketing-aiot/api/v1/sms/code/verify?phone=13800000002&code=$code&passTimestampMs=2")["data"].asString
        assertEquals(0, get("marketing-aiot/api/v1/sms/code/verify?phone=13800000002&code=$code&passTimestampMs=2")["code"].asInt)
        assertEquals(0, post("marketing-aiot/api/v1/user/password/reset", """{"phone":"$resetToken","password":"newpass1","code":"other"}""")["code"].asInt)
        assertEquals(1, post("marketing-aiot/api/v1/user/password/reset", """{"phone":"$resetToken","password":"newpass1","code":"newpass1"}""")["code"].asInt)
        assertTrue(login("13800000002", "newpass1").has("access_token"))
    }

    @Test
    fun weChatLoginAsksForATicketUntilAPhoneIsBound() {
        val first = post("auth/oauth/expand/auth", """{"code":"wx-1","appId":"iot-app","type":"1","ticket":"","phone":""}""")["data"].asJsonObject
        val ticket = first["ticket"].asString
        get("marketing-aiot/api/v1/sms/code/login/send?phone=13800000003")
        val bind = """{"code":"${server.smsCode("13800000003")}","appId":"iot-app","type":"3","ticket":"$ticket","phone":"13800000003"}"""
        assertTrue(post("auth/oauth/expand/auth", bind)["data"].asJsonObject.has("access_token"))
        val again = post("auth/oauth/expand/auth", """{"code":"wx-1","appId":"iot-app","type":"1","ticket":"","phone":""}""")["data"].asJsonObject
        assertTrue(again.has("access_token"))
    }

    @Test
    fun signInOncePerDayCreditsPointsAndAddressesKeepOneDefault() {
        val token = account()
        form("marketing-aiot/api/v1/shopping/user/sign/in", token, "signType" to "1", "signTime" to "t", "shoppingMallId" to "1")
        assertEquals(0, form("marketing-aiot/api/v1/shopping/user/sign/in", token, "signType" to "1", "signTime" to "t", "shoppingMallId" to "1")["code"].asInt)
        val sign = get("marketing-aiot/api/v1/shopping/user/sign-in/info/query?shoppingMallId=1", token)["data"].asJsonObject
        assertEquals(1, sign["signDays"].asInt)
        assertEquals(10, post("marketing-aiot/api/v1/shopping/user/point/log/sum", token = token)["data"].asJsonObject["inPoints"].asInt)

        val address = """{"recipientPhone":"13800000001","recipientName":"A","province":"P","city":"C","district":"D","detailedAddress":"X","isDefault":1,"addressTag":""}"""
        post("marketing-aiot/api/v1/shopping/user/address/add", address, token)
        post("marketing-aiot/api/v1/shopping/user/address/add", address.replace("\"A\"", "\"B\""), token)
        val list = post("marketing-aiot/api/v1/shopping/user/address/list", token = token)["data"].asJsonArray
        assertEquals(listOf(0, 1), list.map { it.asJsonObject["isDefault"].asInt })
        post("marketing-aiot/api/v1/shopping/user/address/delete", """{"id":${list[0].asJsonObject["id"].asInt}}""", token)
        assertEquals(1, post("marketing-aiot/api/v1/shopping/user/address/list", token = token)["data"].asJsonArray.size())
    }

    @Test
    fun ordersSpendPointsOnceAndFollowTheirStates() {
        val token = account()
        form("marketing-aiot/api/v1/shopping/user/sign/in", token, "signType" to "1", "signTime" to "t", "shoppingMallId" to "1")
        fun commit(goods: String): JsonObject {
            val orderToken = get("marketing-aiot/api/v1/shopping/order/token?shoppingMallId=1", token)["data"].asString
            val body = """{"source":1,"shoppingMallId":1,"orderToken":"$orderToken","orderDetails":[{"goodsCode":"$goods","number":1,"payMethod":1}]}"""
            return post("marketing-aiot/api/v1/shopping/order/commit", body, token)
        }
        assertEquals("积分不足", commit("G4")["msg"].asString)
        val unpaid = commit("G1")["data"].asJsonObject["orderId"].asString
        val detail = get("marketing-aiot/api/v1/shopping/order/detail?orderId=$unpaid&createTime=x", token)["data"].asJsonObject
        assertEquals(0, detail["payStatus"].asInt)
        assertEquals(0, post("marketing-aiot/api/v1/shopping/order/delete?orderId=$unpaid&createTime=x", token = token)["code"].asInt)
        post("marketing-aiot/api/v1/shopping/order/cancel?orderId=$unpaid&createTime=x", token = token)
        assertEquals(-1, get("marketing-aiot/api/v1/shopping/order/detail?orderId=$unpaid&createTime=x", token)["data"].asJsonObject["payStatus"].asInt)
        assertEquals(1, post("marketing-aiot/api/v1/shopping/order/delete?orderId=$unpaid&createTime=x", token = token)["code"].asInt)
        assertEquals(0, get("marketing-aiot/api/v1/shopping/order/page?pageNo=1&pageSize=10&startTime=&endTime=&shoppingMallId=1", token)["data"].asJsonObject["total"].asInt)
    }

    @Test
    fun devicesBindToOneAccountAndHealthReportsReadBackByDay() {
        val token = account("13800000004")
        val other = account("13800000005")
        post("aiot-core/api/v1/app/home/device/bind?imei=R1&userId=1", token = token)
        assertEquals(0, post("aiot-core/api/v1/app/home/device/bind?imei=R1&userId=2", token = other)["code"].asInt)

        val report = """{"imei":"R1","deviceType":3,"deviceModel":"HT-R01","data":[
            {"calendar":"2026-01-02","calendarTime":"2026-01-02 08:00","time":1,"heartRate":60},
            {"calendar":"2026-01-02","calendarTime":"2026-01-02 09:00","time":2,"heartRate":80}]}"""
        post("aiot-core/api/v1/deviceReport/heartRate", report, token)
        val days = get("aiot-core/api/v1/deviceHealthData/heartRate?imei=R1&deviceType=3&deviceModel=HT-R01&startTime=2026-01-01&endTime=2026-01-03", token)["data"].asJsonArray
        val day = days[0].asJsonObject
        assertEquals(listOf(70, 80, 60, 80), listOf("avgHeartRate", "maxHeartRate", "minHeartRate", "latestHeartRate").map { day[it].asInt })
        assertEquals(2, day["heartRateList"].asJsonArray.size())
        val dates = get("aiot-core/api/v1/deviceHealthData/dates?imei=R1&deviceType=3&deviceModel=HT-R01&startTime=2026-01-03&endTime=2026-01-09&type=heartRate", token)
        assertEquals(0, dates["data"].asJsonArray.size())
    }

    @Test
    fun eSimOrdersAndDeviceRecordingsBelongToTheirDevice() {
        val token = account()
        val orderToken = get("marketing-aiot/api/v1/shopping/order/token?shoppingMallId=1", token)["data"].asString
        post("marketing-aiot/api/v1/shopping/order/commit",
            """{"source":1,"shoppingMallId":1,"orderToken":"$orderToken","account":"EID1","orderDetails":[{"goodsCode":"G5","number":1,"payMethod":0}]}""", token)
        val ordered = get("aiot-core/api/v1/app/esim/order/list?eid=EID1&supplier=s", token)["data"].asJsonObject["packages"].asJsonArray
        assertEquals("unpaid", ordered[0].asJsonObject["status"].asString)
        assertEquals(0, get("aiot-core/api/v1/app/esim/order/list?eid=EID2&supplier=s", token)["data"].asJsonObject["packages"].asJsonArray.size())

        post("aiot-core/api/v1/app/home/device/bind?imei=R9&userId=1", token = token)
        val recording = server.deviceUpload("R9", "recording", JsonParser.parseString("""{"duration":"12","summary":"s"}""").asJsonObject)!!
        val id = recording["id"].asString
        assertEquals(0, send(Request.Builder().url(base + "aiot-core/api/v1/app/recording/delete?id=$id&imei=R8").delete(), token)["code"].asInt)
        assertEquals(1, post("aiot-core/api/v1/app/recording/list", """{"pageNo":1,"pageSize":10,"imei":"R9"}""", token)["data"].asJsonObject["total"].asInt)
        send(Request.Builder().url(base + "aiot-core/api/v1/app/recording/delete?id=$id&imei=R9").delete(), token)
        assertEquals(0, post("aiot-core/api/v1/app/recording/list", """{"pageNo":1,"pageSize":10,"imei":"R9"}""", token)["data"].asJsonObject["total"].asInt)
    }

    @Test
    fun uploadedFilesAreServedAndNewVersionsOffered() {
        val token = account()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", "1").addFormDataPart("storageLocation", "0")
            .addFormDataPart("file", "a.txt", "hello".toRequestBody()).build()
        val uploaded = send(Request.Builder().url(base + "file/api/v1/file/upload").post(body), token)["data"].asJsonArray[0].asJsonObject
        assertEquals("hello", call(Request.Builder().url(uploaded["localPath"].asString), null).body!!.string())
        val played = call(Request.Builder().url(base + "file/open/v1/file/play?localFileName=" + uploaded["localFileName"].asString), token)
        assertEquals("hello", played.body!!.string())

        assertTrue(get("aiot-core/api/v1/app/my/app/latest/version?currentVersion=1.5.0&appId=x")["data"].isJsonNull)
        server.publishVersion(16, "1.6", "fixes", ByteArray(3))
        assertEquals(0, get("aiot-core/api/v1/app/my/app/latest/version?currentVersion=1.6&appId=x")["data"].asJsonObject["needUpdate"].asInt)
        val info = get("aiot-core/api/v1/app/my/app/latest/version?currentVersion=1.5.0&appId=x")["data"].asJsonObject
        assertEquals(1, info["needUpdate"].asInt)
        assertEquals(3, call(Request.Builder().url(info["pkgAddr"].asString), null).body!!.bytes().size)
    }

    @Test
    fun chatAndTextTranslationsAreKeptPerUser() {
        val token = account()
        val reply = form("aiot-core/api/v1/app/ai/chat/chat", token, "userId" to "1", "chatId" to "c", "content" to "hi", "sceneType" to "1")
        assertTrue(reply["data"].asJsonObject["content"].asString.endsWith("hi"))
        val log = form("aiot-core/api/v1/app/ai/chat/chat-log", token, "pageNo" to "1", "pageSize" to "10", "sceneType" to "1")
        assertEquals(2L, log["data"].asJsonObject["total"].asLong)

        val t = post("aiot-core/api/v1/textTranslation/translate", """{"text":"hello","fromLanguage":"en","toLanguage":"zh"}""", token)["data"].asJsonObject
        assertTrue(t["definition"].asString.contains("hello"))
        post("aiot-core/api/v1/textTranslation/delete", """{"id":${t["id"].asLong}}""", token)
        assertEquals(0L, post("aiot-core/api/v1/textTranslation/translateList", """{"pageNo":1,"pageSize":10}""", token)["data"].asJsonObject["total"].asLong)
    }

    private class Socket : WebSocketListener() {
        val messages = LinkedBlockingQueue<String>()
        override fun onMessage(webSocket: WebSocket, text: String) {
            messages.add(text)
        }

        fun next(): JsonObject = JsonParser.parseString(messages.poll(5, TimeUnit.SECONDS)!!).asJsonObject
    }

    private fun param(json: String) = Base64.getEncoder().encodeToString(json.toByteArray())

    @Test
    fun asrSocketTurnsAudioIntoANoteOfItsSession() {
        val token = account()
        val socket = Socket()
        val ws = http.newWebSocket(Request.Builder().url(base.replaceFirst("http", "ws") + "api/v1/app/asr/ws?userId=1&param=${param("{\"userId\":\"1\"}")}").build(), socket)
        ws.send("""{"type":"init","mode":"note","userId":1,"resume":false,"startIndex":0}""")
        val init = socket.next()
        assertEquals(30, init["eventType"].asInt)
        ws.send("""{"type":"audio","index":0,"audioBase64":"${Base64.getEncoder().encodeToString(ByteArray(3200))}"}""")
        assertEquals("result", socket.next()["type"].asString)
        ws.send("""{"type":"stop"}""")
        assertEquals("finished", socket.next()["type"].asString)
        val note = post("aiot-core/api/v1/aiNoteMode/detail", """{"sessionId":"${init["sessionId"].asString}"}""", token)["data"].asJsonObject
        assertTrue(note["content"].asString.contains("100 ms"))
        ws.close(1000, null)
    }

    @Test
    fun translateSocketAnswersInitThenSourceAndTranslation() {
        account()
        val socket = Socket()
        val ws = http.newWebSocket(Request.Builder().url(base.replaceFirst("http", "ws") + "ws/v1/connect?param=${param("{\"userId\":\"1\"}")}").build(), socket)
        ws.send("""{"type":"audio","audioBase64":""}""")
        assertEquals("SESSION_NOT_READY", socket.next()["errorCode"].asString)
        ws.send("""{"type":"init","scene":1,"sourceLanguage":"en","targetLanguage":"zh"}""")
        assertEquals("success", socket.next()["status"].asString)
        ws.send("""{"type":"audio","audioBase64":"${Base64.getEncoder().encodeToString(ByteArray(320))}","source":2}""")
        assertEquals("source", socket.next()["type"].asString)
        val translation = socket.next()
        assertTrue(translation["text"].asString.startsWith("[en→zh]"))
        assertEquals(2, translation["source"].asInt)
        ws.close(1000, null)
    }

    @Test
    fun deviceChannelAcknowledgesSettingsOnlyForBoundDevices() {
        val token = account()
        post("aiot-core/api/v1/app/home/device/bind?imei=W1&userId=1", token = token)
        val socket = Socket()
        val ws = http.newWebSocket(Request.Builder().url(base.replaceFirst("http", "ws") + "ws/device?param=${param("{\"imei\":\"W1\",\"userId\":\"1\"}")}").build(), socket)
        fun sync(imei: String): JsonObject {
            val msg = """{"cmd":"sync","messageId":"m","msgType":1,"data":{"userId":"1","imei":"$imei","actionName":"volume","actionValue":"5"}}"""
            ws.send(Base64.getEncoder().encodeToString(msg.toByteArray()))
            val reply = String(Base64.getDecoder().decode(socket.messages.poll(5, TimeUnit.SECONDS)!!))
            return JsonParser.parseString(reply).asJsonObject["data"].asJsonObject
        }
        assertEquals(1, sync("W1")["success"].asInt)
        assertEquals(0, sync("W2")["success"].asInt)
        val settings = get("aiot-core/api/v1/app/home/setting/info?imei=W1", token)["data"].asJsonObject["settings"].asJsonObject
        assertEquals("5", settings["volume"].asString)
        assertFalse(settings.has("W2"))
        ws.close(1000, null)
    }
}
