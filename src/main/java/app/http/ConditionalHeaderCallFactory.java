/*
 * okdownload connection factory that wraps the default URL-connection factory. For URLs registered
 * in the shared set noIfMatchUrls, it returns a wrapper that swallows any If-Match header added to
 * the request, and whose executed response reports no Etag through getResponseHeaderField. Other
 * URLs get the delegate's connection unchanged. Every other call on the wrappers passes straight
 * through to the wrapped connection or response.
 */
package app.http;

import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Connections to URLs in {@link #noIfMatchUrls} drop the If-Match request header
 * and hide the Etag response header.
 */
public final class ConditionalHeaderCallFactory implements DownloadConnection.Factory {
    /**
     * Static and synchronized, so URLs can be added from any thread; create checks membership once
     * per connection by exact string equality with the URL it receives.
     */
    public static final Set<String> noIfMatchUrls = Collections.synchronizedSet(new LinkedHashSet<>());
    public final DownloadUrlConnection.Factory delegate = new DownloadUrlConnection.Factory();

    @Override
    public final DownloadConnection create(final String url) throws IOException {
        Intrinsics.checkNotNullParameter(url, "url");
        // The delegate is a DownloadUrlConnection.Factory, and the cast on the next line relies on
        // it producing a DownloadUrlConnection.
        final DownloadConnection connection = this.delegate.create(url);
        return noIfMatchUrls.contains(url) ? new IfMatchStrippingCall((DownloadUrlConnection) connection) : connection;
    }

    public static final class EtagStrippingResponse implements DownloadConnection.Connected {
        public final DownloadConnection.Connected delegate;

        public EtagStrippingResponse(final DownloadConnection.Connected response) {
            this.delegate = response;
        }

        @Override
        public final String getRedirectLocation() {
            return this.delegate.getRedirectLocation();
        }

        @Override
        public final InputStream getInputStream() throws IOException {
            final InputStream inputStream = this.delegate.getInputStream();
            Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
            return inputStream;
        }

        @Override
        public final Map<String, List<String>> getResponseHeaderFields() {
            return this.delegate.getResponseHeaderFields();
        }

        @Override
        public final String getResponseHeaderField(final String key) {
            // The match ignores case, so "ETag" and "etag" also return null;
            // getResponseHeaderFields is passed through without filtering.
            return StringsKt.equals(key, "Etag", true) ? null : this.delegate.getResponseHeaderField(key);
        }

        @Override
        public final int getResponseCode() throws IOException {
            return this.delegate.getResponseCode();
        }
    }

    public static final class IfMatchStrippingCall implements DownloadConnection {
        public final DownloadConnection delegate;

        public IfMatchStrippingCall(final DownloadUrlConnection connection) {
            this.delegate = connection;
        }

        @Override
        public final boolean setRequestMethod(String method) {
            // Whatever the delegate throws is passed on unchanged through rethrow rather than
            // wrapped.
            try {
                return this.delegate.setRequestMethod(method);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public final Map<String, List<String>> getRequestProperties() {
            // If-Match set through addHeader never reaches the delegate, so it does not appear here.
            final Map<String, List<String>> requestProperties = this.delegate.getRequestProperties();
            Intrinsics.checkNotNullExpressionValue(requestProperties, "getRequestProperties(...)");
            return requestProperties;
        }

        @Override
        public final DownloadConnection.Connected execute() throws IOException {
            // Every response from a wrapped connection is wrapped in turn, so Etag lookups return
            // null for all of them.
            final DownloadConnection.Connected execute = this.delegate.execute();
            Intrinsics.checkNotNullExpressionValue(execute, "execute(...)");
            return new EtagStrippingResponse(execute);
        }

        @Override
        public final void addHeader(String name, final String value) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            // The match ignores case, so "if-match" is dropped too; every other header reaches the
            // delegate.
            if (StringsKt.equals(name, "If-Match", true)) {
                return;
            }
            this.delegate.addHeader(name, value);
        }

        @Override
        public final String getRequestProperty(String key) {
            return this.delegate.getRequestProperty(key);
        }

        @Override
        public final void release() {
            this.delegate.release();
        }

        // Passes on checked exceptions that the overridden method does not declare.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates as is; the
            // RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }
}
