// Stand-in for the ring SDK's own server (Constant.APP_BASE_URL: its oms and ota requests) and for the mood service
// whose address that server hands out, none reachable here: an HTTPS server on okhttp's MockWebServer, keeping what
// it issues in memory. The emotion calculation is past any served package: there it answers in the service's
// messages with values worked out plainly from the input it received. A function's authorisation per device is a
// licence: it always refuses.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class SdkServer extends Dispatcher {

    /** The system property Constant.APP_BASE_URL is read from. */
    public static final String PROPERTY = "ringsdk.server";
    /** The mood service's path below its service URL (EmotionHttp). */
    private static final String EMOTION = "/api/v6/algoppi/emotion-calculation";
    private static final Gson GSON = new Gson();

    private final MockWebServer web = new MockWebServer();
    private final String moodKey = UUID.randomUUID().toString();
    private final String issued = now();
    /** Activations reported, by device address: the kind of activation and its first time. */
    private final Map<String, Map<String, String>> activations = new HashMap<>();
    /** The firmware held: platform, model, version and the image. */
    private final List<Firmware> firmware = new ArrayList<>();
    /** The labels of the last emotion worked out for a device, handed back as the past ones. */
    private final Map<String, String[]> pastLabels = new HashMap<>();

    private static final class Firmware {
        String platform, model, version;
        byte[] image;
    }

    public SdkServer() {
        web.setDispatcher(this);
        // one release newer than the ring stand-in's (stubs/standin/RingStandIn: RTL8762, R01, V1.0.3)
        Firmware next = new Firmware();
        next.platform = "RTL8762";
        next.model = "R01";
        next.version = "V1.0.4";
        next.image = new byte[64 * 1024];
        for (int i = 0; i < next.image.length; i++) next.image[i] = (byte) i;
        firmware.add(next);
    }

    /**
     * Starts on a free loopback port with a certificate for "localhost" from an authority of its own, which it
     * adds to the host's trust (as a phone trusts its vendor's root); then points the SDK at itself through the
     * "ringsdk.server" property. The SDK reads it once, when its Constant class loads.
     */
    public static SdkServer startForSdk() throws Exception {
        HeldCertificate authority = new HeldCertificate.Builder().certificateAuthority(0)
                .commonName("ring SDK server stand-in").build();
        HeldCertificate host = new HeldCertificate.Builder().signedBy(authority)
                .addSubjectAlternativeName("localhost").build();
        trust(authority.certificate());
        SdkServer server = new SdkServer();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(host, authority.certificate()).build();
        // the JDK's TLS loads its tables now, from the host's own providers: a host that puts another provider
        // first later (Robolectric puts Conscrypt first) can't load them then
        tls.sslContext().createSSLEngine();
        server.web.useHttps(tls.sslSocketFactory(), false);
        server.web.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(PROPERTY, server.baseUrl());
        return server;
    }

    /** The host's trust: its own anchors and this authority, as the JVM's trust store. */
    private static void trust(X509Certificate authority) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        int n = 0;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (!(manager instanceof X509TrustManager)) continue;
            for (X509Certificate anchor : ((X509TrustManager) manager).getAcceptedIssuers()) {
                store.setCertificateEntry("host" + n++, anchor);
            }
        }
        store.setCertificateEntry("ringsdk-server", authority);
        File file = File.createTempFile("host-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public String baseUrl() {
        return "https://localhost:" + web.getPort() + "/";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- HTTPS: oms, ota and the mood service ----

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        synchronized (this) {
            try {
                if ("GET".equals(request.getMethod()) && path.startsWith("/ota/")) return image(path.substring(5));
                JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                switch (path) {
                    case "/oms":
                        return json(200, oms(body));
                    case "/ota":
                        return json(200, ota(body));
                    case EMOTION:
                        return emotion(body);
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            } catch (RuntimeException e) {
                return json(200, result(400, "bad request: " + e, null));
            }
        }
    }

    private static MockResponse json(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(GSON.toJson(body));
    }

    /** The SDK's BaseResult: data, code (200 is success) and message. */
    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject oms(JsonObject body) {
        String cmd = text(body, "cmd");
        String mac = text(body, "devicemac");
        switch (cmd) {
            case "get3rdauthinfo":
                return result(200, "success", authInfo(text(body, "function")));
            case "check_device_auth_state":
                // a licence: no device is authorised for ECG, glucose or mood
                JsonObject state = new JsonObject();
                state.addProperty("devicemac", mac);
                state.addProperty("ecg_state", 0);
                state.addProperty("glu_state", 0);
                state.addProperty("mood_state", 0);
                return result(200, "success", state);
            case "uploaddeviceactivation":
            case "uploadgluactivation":
            case "uploadmoodactivation":
            case "uploadecgactivation":
                String first = activations.computeIfAbsent(mac, k -> new HashMap<>()).putIfAbsent(cmd, now());
                return result(200, "success", GSON.toJsonTree(first == null ? "activated" : "activated at " + first));
            default:
                return result(400, "unknown cmd: " + cmd, null);
        }
    }

    /** The service entries it issues: its own mood service (no ECG: that key is the ECG SDK's licence). */
    private JsonArray authInfo(String function) {
        JsonArray out = new JsonArray();
        JsonObject mood = entry(2, "MOOD", baseUrl(), web.getPort(), moodKey, "");
        if (function.isEmpty() || function.equalsIgnoreCase("ALL") || function.equalsIgnoreCase(text(mood, "function"))) {
            out.add(mood);
        }
        return out;
    }

    private JsonObject entry(long id, String function, String url, int port, String key, String secret) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("function", function);
        e.addProperty("supplier_id", "ringsdk-server");
        e.addProperty("service_url", url);
        e.addProperty("service_port", String.valueOf(port));
        e.addProperty("auth_key", key);
        e.addProperty("auth_key_secret", secret);
        e.addProperty("expire_time", "");
        e.addProperty("update_time", issued);
        e.addProperty("remote_service_url", "");
        e.addProperty("application_id", "ringsdk-server");
        return e;
    }

    /** The firmware held for the ring's platform and model that is newer than its version. */
    private JsonObject ota(JsonObject body) {
        if (!"getwatchupdateotapacks".equals(text(body, "cmd"))) return result(400, "unknown cmd: " + text(body, "cmd"), null);
        JsonArray packs = new JsonArray();
        for (Firmware f : firmware) {
            if (!f.platform.equalsIgnoreCase(text(body, "sysplatform")) || !f.model.equalsIgnoreCase(text(body, "modelname"))
                    || compareVersions(f.version, text(body, "version")) <= 0) continue;
            JsonObject p = new JsonObject();
            String name = f.platform + "_" + f.model + "_" + f.version + ".bin";
            p.addProperty("packid", name);
            p.addProperty("packname", name);
            p.addProperty("sysplatform", f.platform);
            p.addProperty("modelname", f.model);
            p.addProperty("version", f.version);
            p.addProperty("desc_cn", "固件 " + f.version);
            p.addProperty("desc_en", "Firmware " + f.version);
            p.addProperty("type", 1);
            p.addProperty("updatemode", 0);
            p.addProperty("downloadurl", baseUrl() + "ota/" + name);
            p.addProperty("shasum", sha256(f.image));
            p.addProperty("packsize", String.valueOf(f.image.length));
            p.addProperty("publishtime", issued);
            packs.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("newotapacknum", packs.size());
        data.add("otapacks", packs);
        return result(200, "success", data);
    }

    /** Compares versions by their numbers in order ("V1.0.10" is newer than "V1.0.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9]+", " ").trim().split(" ");
        String[] y = b.replaceAll("[^0-9]+", " ").trim().split(" ");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private MockResponse image(String name) {
        for (Firmware f : firmware) {
            if ((f.platform + "_" + f.model + "_" + f.version + ".bin").equals(name)) {
                return new MockResponse().setBody(new Buffer().write(f.image));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /**
     * The emotion calculation (a stand-in, not the real algorithm): from the beat intervals, stress falls as they
     * vary more from beat to beat (RMSSD over 100 ms) and valence rises as the heart rate falls (120 to 50 bpm).
     */
    private MockResponse emotion(JsonObject body) {
        if (!moodKey.equals(text(body, "api_key"))) {
            return json(401, error("invalid api_key"));
        }
        JsonArray ppi = JsonParser.parseString(text(body, "ppi")).getAsJsonArray();
        if (ppi.size() < 2) return json(400, error("at least two intervals are needed"));
        double sum = 0, squares = 0, last = 0;
        for (int i = 0; i < ppi.size(); i++) {
            double interval = ppi.get(i).getAsJsonObject().get("ppi").getAsDouble();
            if (i > 0) squares += (interval - last) * (interval - last);
            sum += interval;
            last = interval;
        }
        double rmssd = Math.sqrt(squares / (ppi.size() - 1));
        double heartRate = 60000 / (sum / ppi.size());
        float stress = (float) Math.max(0, Math.min(1, 1 - rmssd / 100));
        float valence = (float) Math.max(0, Math.min(1, (120 - heartRate) / 70));
        String emotion = valence >= 0.6f ? "positive" : valence <= 0.4f ? "negative" : "neutral";
        String stressLabel = stress >= 0.66f ? "high" : stress >= 0.33f ? "medium" : "low";
        String mac = text(body, "mac_id");
        String[] past = pastLabels.getOrDefault(mac, new String[]{"", ""});
        pastLabels.put(mac, new String[]{emotion, stressLabel});

        JsonObject r = new JsonObject();
        r.addProperty("emotion_label", emotion);
        r.addProperty("ppiArray", text(body, "ppi"));
        r.addProperty("pastEmotionLabelToSend", past[0]);
        r.addProperty("valence_level", valence);
        r.addProperty("with_fft", body.get("with_fft").getAsInt());
        r.addProperty("stress_label", stressLabel);
        r.addProperty("pastStressLabelToSend", past[1]);
        r.addProperty("with_nc", body.get("with_nc").getAsInt());
        r.addProperty("stress_level", stress);
        r.addProperty("timestamp", ppi.get(ppi.size() - 1).getAsJsonObject().get("timestamp").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("message", "success");
        JsonArray data = new JsonArray();
        data.add(r);
        out.add("data", data);
        return json(200, out);
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("data", new JsonArray());
        return o;
    }
}
