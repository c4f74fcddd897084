/*
 * Intercepts OkHttp calls to add a "Connection: close" header, time the call and record it. It
 * reads the whole response body into a string, then logs and stores the URL, method, request
 * parameters, response text and duration in a HttpRequestLogBean added to
 * BaseApplication.httpRequestLogBeanList. Because reading consumes the body, intercept returns a
 * rebuilt response carrying the same text. The helpers below check whether a buffer looks like
 * text, whether a body is encoded and whether a response should have a body.
 */
package com.zennedor.liuxue.network;

import com.zennedor.commomutils.LogUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.feature.sandtable.bean.HttpRequestLogBean;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import okio.Buffer;

final class MyHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,

        BASIC,

        HEADERS,

        BODY
    }
    public interface Logger {
        void log(String message);
        /** A {@link Logger} defaults output appropriate for the current platform. */
        Logger DEFAULT = new Logger() {
            @Override public void log(String message) {
                Platform.get().log(Platform.INFO, message, null);
            }
        };
    }
    private final Logger logger;
    /**
     * volatile so a level set on one thread is seen by the threads running calls; it starts at
     * NONE.
     */
    private volatile Level level = Level.NONE;

    public MyHttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public MyHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public MyHttpLoggingInterceptor setLevel(Level level) {
        // null is rejected so the field always holds a Level; Level.NONE is the value for
        // switching logging off.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {

        //------拦截------
        HttpRequestLogBean httpRequestLogBean = new HttpRequestLogBean();

        // The copy with the added header is what is sent and logged, not the caller's original
        // request.
        Request request = chain.request()
                .newBuilder()
                .addHeader("Connection", "close")
                .build();

        //发送请求
        long startTiem = System.currentTimeMillis();

        //调用 chain.proceed(request) 将触发 OkHttp 的调用。这个方法的调用，将会发出请求，并且解析返回数据
        Response response = chain.proceed(request);
        // Measured right after proceed returns and before the body is read, so the duration
        // excludes reading the response body.
        long stopTime = System.currentTimeMillis();
        long time = stopTime - startTiem;

        // The body is read here in full and held in memory; a body can be read only once, which is
        // why the response is rebuilt before returning.
        MediaType type = response.body().contentType();
        String content = response.body().string();

        //------参数日志------
        LogUtils.Companion.e("请求地址：| " + request.toString());
        LogUtils.Companion.e("请求地址：| " + request.url().toString());

        // Stamped after the response has arrived, so it marks when the entry was recorded rather
        // than when the request started.
        httpRequestLogBean.setRequestTime(System.currentTimeMillis());
        httpRequestLogBean.setRequestUrl(request.url().toString());
        httpRequestLogBean.setRequestMethod(request.method());

        printParams(request.body(),httpRequestLogBean);

        //------返回日志------
        LogUtils.Companion.e("请求体返回：| Response:" + content);
        httpRequestLogBean.setResponse(content);

        httpRequestLogBean.setDuration(time+"毫秒");

        //---------耗时---------
        LogUtils.Companion.e("----------请求耗时:" + time + "毫秒----------");

        //---------数据---------
        BaseApplication.httpRequestLogBeanList.add(httpRequestLogBean);

        // Rebuilds the body from the saved string and content type, so callers further up the
        // chain can still read it.
        return response.newBuilder()
                .body(ResponseBody.create(type, content))
                .build();
    }

    /**
     * 打印请求参数
     *
     * @param request
     */
    private void printParams(RequestBody request,HttpRequestLogBean httpRequestLogBean) {

        // Stays empty, and no parameter is stored, when the request has no body or writing it
        // fails.
        String json = "";
        if (request != null) {
            Buffer buffer = new Buffer();
            try {
                request.writeTo(buffer);
                // The body bytes are decoded as UTF-8 whatever the request's content type.
                json = buffer.readString(UTF8);
                httpRequestLogBean.setRequestParam(json);
                LogUtils.Companion.e("请求参数： | " + json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes, e.g. a 10-byte buffer copies 10 and a 500-byte
            // one copies 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // At most 16 code points are checked; control characters such as newline and tab
                // count as whitespace and pass, any other control character means binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Thrown when the 64-byte cut splits a multi-byte UTF-8 character, and treated as not
            // plain text.
            return false; // Truncated UTF-8 sequence.
        }
    }
    /**
     * A missing header or "identity" means unencoded; a value such as "gzip" makes this true.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
    /**
     * 是否有内容
     *
     * @param request
     * @param response
     * @return
     */
    private boolean hasBody(Request request, Response response) {
        // HEAD requests do not have a content body.
        if (response.request().method().equals("HEAD")) {
            return false;
        }

        // Status codes outside 1xx other than 204 and 304, such as 200 or 404, always count as
        // having a body.
        int responseCode = response.code();
        if ((responseCode < 100 || responseCode >= 200)
                && responseCode != 204
                && responseCode != 304) {
            return true;
        }

        // For 1xx, 204 or 304, the body counts as present only when the request's Content-Length
        // header parses as a number or the response is chunked.
        if ((stringToLong(request.headers().get("Content-Length")) != -1)
                || ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding")))) {
            return true;
        }

        return false;
    }
    private long stringToLong(String s) {
        // A missing header and a non-numeric value such as "abc" both give -1, while "0" gives 0
        // and counts as present.
        if (s == null) return -1;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
