/*
 * Exercises the shared HttpManager and a DownLoadManager against a MockWebServer created for each
 * test. setUp routes the interceptor callbacks into two fields and sets a global token header and
 * an areaCode parameter of 440100, which the tests look for on the recorded requests. Each request
 * reports to a Recorder whose type argument, fixed by an anonymous subclass, is what
 * NetworkCallback parses the data into. await polls the main looper until a success or a failure
 * arrives. Answers are queued in order and takeRequest returns requests in the same order, so
 * queueing and reading must match the order of the calls.
 */
package com.garbelix.network.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.api.NetworkCallback;
import com.garbelix.network.okhttp.config.OkHttpClientConfig;
import com.garbelix.network.okhttp.download.DownLoadManager;
import com.garbelix.network.okhttp.entity.DownConfig;
import com.garbelix.network.okhttp.entity.OkHttpEntity;
import com.garbelix.network.okhttp.entity.imp.PageListResult;
import com.garbelix.network.okhttp.okhttp.HostnameVerifierManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLSession;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The request rules of the network layer (HttpManager, its interceptor, NetworkCallback's envelope,
 * DownLoadManager) against a local MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {

    /**
     * The data is parsed into this type, an id and a list of names.
     */
    static class Unit {
        String id;
        List<String> names;
    }

    private MockWebServer server;
    /**
     * These keep the last message from each interceptor callback and are never reset inside a
     * test, so a later step still sees an earlier value until it is overwritten.
     */
    private final AtomicReference<String> loginTimeOut = new AtomicReference<>();
    private final AtomicReference<String> accountCancel = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        OkHttpEntity entity = new OkHttpEntity();
        entity.userAgent = "Andriod_1";
        HttpManager.getInstance().initOkHttp(RuntimeEnvironment.getApplication(), entity, new IInterceptorCallback() {
            @Override
            public void onLoginTimeOut(String msg) {
                loginTimeOut.set(msg);
            }

            @Override
            public void onAccountCancel(String msg) {
                accountCancel.set(msg);
            }
        });
        // Every request in this class should carry this token header and this areaCode parameter.
        HttpManager.getInstance().setGlobalHeaders(new HashMap<>(Collections.singletonMap("token", "t-1")));
        HttpManager.getInstance().setGlobalParams(new HashMap<>(Collections.singletonMap("areaCode", "440100")));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getSendsGlobalParamsAndHeadersAndHandsTheParsedDataOn() throws Exception {
        // In the envelope, code 200 marks success, and message and data are handed on separately.
        server.enqueue(json("{\"code\":200,\"message\":\"成功\",\"data\":{\"id\":\"7\",\"names\":[\"甲\",\"乙\"]}}"));
        Recorder<Unit> result = new Recorder<Unit>() {
        };
        Map<String, String> query = new HashMap<>();
        query.put("phone", "13800138000");
        // An empty query value is left out of the URL, as the assertion on "empty" shows.
        query.put("empty", "");
        HttpManager.getInstance().get(config("org/register/query").setQueryParams(query).build(), result);
        result.await();

        assertNull(result.error);
        assertEquals("7", result.data.id);
        assertEquals(List.of("甲", "乙"), result.data.names);
        assertEquals("成功", result.message);
        // The raw body is handed on as well as the parsed data.
        assertTrue(result.json.startsWith("{\"code\":200"));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("440100", request.getRequestUrl().queryParameter("areaCode"));
        assertEquals("13800138000", request.getRequestUrl().queryParameter("phone"));
        assertNull(request.getRequestUrl().queryParameter("empty"));
        assertEquals("t-1", request.getHeader("token"));
        // The User-Agent header comes from OkHttpEntity.userAgent set in setUp.
        assertEquals("Andriod_1", request.getHeader("User-Agent"));
    }

    @Test
    public void postFormCarriesGlobalParamsButAJsonBodyDoesNot() throws Exception {
        // Two answers are queued, one for each post, in the order the posts are made.
        server.enqueue(json("{\"code\":200,\"message\":\"\",\"data\":true}"));
        server.enqueue(json("{\"code\":200,\"message\":\"注册成功\",\"data\":null}"));
        Recorder<Boolean> form = new Recorder<Boolean>() {
        };
        HttpManager.getInstance().post(config("auth/pc/login").setParams(new HashMap<>(Collections.singletonMap("phone", "138"))).build(),
                form);
        form.await();
        Recorder<Object> json = new Recorder<Object>() {
        };
        HttpManager.getInstance().post(config("sys/user/register/insert").setJson("{\"phone\":\"138\"}").build(),
                json);
        json.await();

        assertEquals(Boolean.TRUE, form.data);
        RecordedRequest formRequest = server.takeRequest(5, TimeUnit.SECONDS);
        String formBody = formRequest.getBody().readUtf8();
        // A form post puts the global areaCode in the body next to its own params, not in the URL.
        assertTrue(formBody, formBody.contains("areaCode=440100"));
        assertTrue(formBody, formBody.contains("phone=138"));
        assertNull(formRequest.getRequestUrl().queryParameter("areaCode"));

        // A null data field in the envelope arrives as null data, and the message is still passed
        // on.
        assertNull(json.data);
        assertEquals("注册成功", json.message);
        RecordedRequest jsonRequest = server.takeRequest(5, TimeUnit.SECONDS);
        // The JSON string is sent verbatim with a JSON content type, and the exact match shows no
        // areaCode was added to it.
        assertEquals("{\"phone\":\"138\"}", jsonRequest.getBody().readUtf8());
        assertTrue(jsonRequest.getHeader("Content-Type").startsWith("application/json"));
    }

    @Test
    public void refusalsReachOnFailedAndTheInterceptorCallbacks() {
        // There are four answers, one per loop pass: a code 500 envelope, 402, 403, and an HTTP
        // 500 status whose body is a 402 envelope.
        server.enqueue(json("{\"code\":500,\"message\":\"手机号已注册\",\"data\":null}"));
        server.enqueue(json("{\"code\":402,\"message\":\"登录超时\"}"));
        server.enqueue(json("{\"code\":403,\"message\":\"账号已注销\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":402,\"message\":\"x\"}"));
        List<String> errors = new ArrayList<>();
        List<String> timeOuts = new ArrayList<>();
        // loginTimeOut is read after each pass, and because it keeps its last value the list shows
        // the pass where it changed.
        for (int i = 0; i < 4; i++) {
            Recorder<Unit> result = new Recorder<Unit>() {
        };
            HttpManager.getInstance().get(config("user/getDetailsByPhone").build(), result);
            result.await();
            assertNull(result.data);
            errors.add(result.error);
            timeOuts.add(loginTimeOut.get());
        }

        assertEquals("手机号已注册", errors.get(0));
        assertEquals("登录超时", errors.get(1));
        // 402 sets the time-out message in pass 2 and the 403 in pass 3 leaves it. Pass 4 changes
        // it to x, which shows the interceptor read the 402 inside an HTTP 500 body.
        assertEquals(Arrays.asList(null, "登录超时", "登录超时", "x"), timeOuts);
        // The 403 answer reaches both onFailed and onAccountCancel with the same message.
        assertEquals("账号已注销", errors.get(2));
        assertEquals("账号已注销", accountCancel.get());
        // A non-2xx status fails the request; the interceptor still reads its body.
        assertFalse(errors.get(3).isEmpty());
    }

    @Test
    public void bareArraysAndPagesAreRead() {
        // dealWithCode=false: the body itself is the data (the SVG map call reads the json itself).
        server.enqueue(json("[{\"name\":\"广州市\",\"path\":\"M0 0\"}]"));
        // The two page shapes are records with size and total, and list with pageSize and
        // isLastPage, and PageListResult reads both into one type.
        server.enqueue(json("{\"code\":200,\"message\":\"\",\"data\":{\"records\":[{\"id\":\"1\"},{\"id\":\"2\"}],\"size\":10,\"total\":2}}"));
        server.enqueue(json("{\"code\":200,\"message\":\"\",\"data\":{\"list\":[{\"id\":\"3\"}],\"pageSize\":1,\"isLastPage\":true}}"));
        Recorder<ArrayList<String>> bare = new Recorder<ArrayList<String>>() {
        };
        HttpManager.getInstance().get(config("getXzqhPolygonSvg").setDealWithCode(false).build(), bare);
        bare.await();
        Recorder<PageListResult<Unit>> short_ = new Recorder<PageListResult<Unit>>() {
        };
        HttpManager.getInstance().get(config("page").build(), short_);
        short_.await();
        Recorder<PageListResult<Unit>> flagged = new Recorder<PageListResult<Unit>>() {
        };
        HttpManager.getInstance().get(config("page").build(), flagged);
        flagged.await();

        assertNull(bare.error);
        assertEquals("[{\"name\":\"广州市\",\"path\":\"M0 0\"}]", bare.json);
        // The first shape has no explicit flag but has records 2 of a total of 2, and it reports
        // size 10 as its page size and itself as the last page.
        assertEquals("2", short_.data.getList().get(1).id);
        assertEquals(10, short_.data.getPageSize());
        assertTrue(short_.data.isLastPage());
        assertEquals("3", flagged.data.getList().get(0).id);
        assertTrue(flagged.data.isLastPage());
    }

    @Test
    public void downloadWritesTheFileWithRangeAndAreaCode() throws Exception {
        // 64 KB of a repeating 0 to 255 byte pattern means a missing, doubled or misplaced chunk
        // changes the bytes compared at the end.
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "app.apk");
        AtomicReference<File> done = new AtomicReference<>();
        AtomicLong progress = new AtomicLong();
        // The URL is the server path only, so the areaCode asserted below is added by the download
        // itself.
        DownConfig downConfig = new DownConfig.Builder().setUrl(server.url("/apiUrl/appInfo/getApk").toString()).setFile(file).build();
        new DownLoadManager(downConfig, new NetworkCallback<Object>() {
            @Override
            public void onProgress(long curProgress, long total) {
                progress.set(curProgress);
            }

            @Override
            public void onDownLoadSuccess(File f) {
                done.set(f);
            }
        }).download(activity);
        waitFor(() -> done.get() != null);

        assertEquals(file, done.get());
        // Progress is reported as a percentage, not bytes: 64 KB ends at 100.
        assertEquals(100, progress.get());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // A new download asks for the range starting at byte 0.
        assertEquals("bytes=0-", request.getHeader("RANGE"));
        assertEquals("440100", request.getRequestUrl().queryParameter("areaCode"));
    }

    @Test
    public void downloadWritesAChunkedBodyWithoutContentLength() throws Exception {
        byte[] apk = new byte[16 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        // Sending 1 KB chunks means the response has no Content-Length, so the total is unknown
        // while the file is written.
        server.enqueue(new MockResponse().setChunkedBody(new Buffer().write(apk), 1024));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "chunked.apk");
        AtomicReference<File> done = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        DownConfig downConfig = new DownConfig.Builder().setUrl(server.url("/apiUrl/appInfo/getApk").toString()).setFile(file).build();
        new DownLoadManager(downConfig, new NetworkCallback<Object>() {
            @Override
            public void onDownLoadSuccess(File f) {
                done.set(f);
            }

            @Override
            public void onFailed(String error) {
                failed.set(error);
            }
        }).download(activity);
        waitFor(() -> done.get() != null || failed.get() != null);
        // An extra idle runs anything still queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(failed.get());
        assertEquals(file, done.get());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
    }

    @Test
    public void uploadSendsFilesUnderTheFileKeyWithTheParams() throws Exception {
        // data is a list of objects, which the Recorder's type parses into maps of strings.
        server.enqueue(json("{\"code\":200,\"message\":\"\",\"data\":[{\"fileId\":\"f1\"}]}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "p.jpg");
        Files.write(photo.toPath(), "jpeg-bytes".getBytes(StandardCharsets.UTF_8));
        Map<String, String> files = new HashMap<>();
        // The map key is the file name sent in the part, and the value is the local path read from
        // disk.
        files.put("scene_1.jpg", photo.getAbsolutePath());
        OkHttpClientConfig config = config("case/uploadImg").setFileMap(files).setFileKey("files")
                .setParams(new HashMap<>(Collections.singletonMap("caseNo", "C1"))).build();
        Recorder<List<Map<String, String>>> result = new Recorder<List<Map<String, String>>>() {
        };
        HttpManager.getInstance().upload(activity, config, result);
        result.await();

        assertEquals("f1", result.data.get(0).get("fileId"));
        // Upload progress also ends at 100.
        assertEquals(100, result.progress);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The multipart body is sent as multipart/mixed.
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/mixed"));
        String body = request.getBody().readUtf8();
        // Files go under the part name from setFileKey with the map key as filename, and the own
        // params and the global areaCode become parts as well.
        assertTrue(body, body.contains("name=\"files\"; filename=\"scene_1.jpg\""));
        assertTrue(body, body.contains("jpeg-bytes"));
        assertTrue(body, body.contains("name=\"caseNo\""));
        assertTrue(body, body.contains("name=\"areaCode\""));
    }

    @Test
    public void aHostOnTheTrustListStillNeedsACertificateForItsName() throws Exception {
        // A self-signed certificate issued for other.example only.
        String pem = "-----BEGIN CERTIFICATE-----\n"
                + "MIIBoDCCAUegAwIBAgIUcDRnD5hZ8vVlQ/AIsSWZ69Ig+rAwCgYIKoZIzj0EAwIw\n"
                + "GDEWMBQGA1UEAwwNb3RoZXIuZXhhbXBsZTAgFw0yNjEyMTgwNDU0MjBaGA8yMTI2\n"
                + "MTEyNDA0NTQyMFowGDEWMBQGA1UEAwwNb3RoZXIuZXhhbXBsZTBZMBMGByqGSM49\n"
                + "AgEGCCqGSM49AwEHA0IABDa1YSrVQsZJlpWA2S54fL0araEMiMPJ2q4aEWQbuI1R\n"
                + "KVwwzdaA+6HePiPdySiJMHwORKleqw9FiFlZs7XJmQmjbTBrMB0GA1UdDgQWBBRc\n"
                + "kcSfAsJz0nEBAhJ1XcqUlj+NiTAfBgNVHSMEGDAWgBRckcSfAsJz0nEBAhJ1XcqU\n"
                + "lj+NiTAPBgNVHRMBAf8EBTADAQH/MBgGA1UdEQQRMA+CDW90aGVyLmV4YW1wbGUw\n"
                + "CgYIKoZIzj0EAwIDRwAwRAIgK0UH0pDt5C9rs/RSx22ePQyU3Ksu/ubVdhHmPkY8\n"
                + "ttICIEdKxn/UGrVH08PufjSOO3ksEKyCgBKS22Yx7HzP45ZG\n"
                + "-----END CERTIFICATE-----\n";
        // Parses the PEM text into an X.509 certificate object.
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        // The proxy session returns this certificate from getPeerCertificates and null from every
        // other method.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> "getPeerCertificates".equals(method.getName()) ? new Certificate[]{certificate} : null);
        // The verifier is built with the API base URL and false, yet the host from that URL is
        // refused: a name is accepted only when the certificate covers it.
        HostnameVerifierManager verifier = new HostnameVerifierManager("https://api.example/systemUrl/", false);
        assertTrue(verifier.verify("other.example", session));
        assertFalse(verifier.verify("api.example", session));
    }

    private OkHttpClientConfig.Builder config(String path) {
        // Every path is served under /apiUrl/ on the local server.
        return new OkHttpClientConfig.Builder().setUrl(server.url("/apiUrl/" + path).toString());
    }

    private static MockResponse json(String body) {
        // The JSON content type goes on every envelope answer built here.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Records what one request's callback received; T comes from the anonymous subclass. */
    private abstract static class Recorder<T> extends NetworkCallback<T> {
        T data;
        String json;
        String message;
        String error;
        long progress;
        /**
         * Either outcome sets this flag, and await stops when it is set.
         */
        boolean done;

        /**
         * This overload also receives the envelope's message, which the tests compare.
         */
        @Override
        protected void onRespondSuccess(T data, String json, String message) {
            this.data = data;
            this.json = json;
            this.message = message;
            done = true;
        }

        @Override
        public void onFailed(String error) {
            this.error = error;
            done = true;
        }

        @Override
        public void onProgress(long progress, long total) {
            this.progress = progress;
        }

        /**
         * Blocks the test thread while polling, and the idling inside waitFor is what lets
         * callbacks posted to the main thread run.
         */
        void await() {
            waitFor(() -> done);
        }
    }

    /**
     * Polls any condition the same way as await, idling the main looper and sleeping 10 ms per
     * pass, and fails after 15 seconds.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("no answer from the local server");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
