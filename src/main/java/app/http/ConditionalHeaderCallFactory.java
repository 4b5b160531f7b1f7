package app.http;

import intrinsics.n_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.q_2;

/**
 * Connections to URLs in {@link #noIfMatchUrls} drop the If-Match request header
 * and hide the Etag response header.
 */
public final class ConditionalHeaderCallFactory implements c9.a_2.b_2 {
    /**
     * Static and synchronized, so every factory instance and thread sees the same URLs.
     */
    public static final Set<String> noIfMatchUrls = Collections.synchronizedSet(new LinkedHashSet<>());
    public final c9.b_2.a_2 delegate = new c9.b_2.a_2();

    @Override
    public final c9.a_2 a(final String url) throws IOException {
        n_2.g(url, "url");
        final c9.a_2 connection = this.delegate.a(url);
        // Lookup is an exact string match, so a URL that differs in any character is not wrapped.
        // Other URLs get the delegate's connection unchanged.
        return noIfMatchUrls.contains(url) ? new IfMatchStrippingCall((c9.b_2) connection) : connection;
    }

    public static final class EtagStrippingResponse implements c9.a_2.a_3 {
        public final c9.a_2.a_3 delegate;

        public EtagStrippingResponse(final c9.a_2.a_3 response) {
            this.delegate = response;
        }

        @Override
        public final String a() {
            return this.delegate.a();
        }

        @Override
        public final InputStream c() throws IOException {
            final InputStream c = this.delegate.c();
            n_2.f(c, "getInputStream(...)");
            return c;
        }

        @Override
        public final Map<String, List<String>> e() {
            return this.delegate.e();
        }

        @Override
        public final String g(final String key) {
            // Gives null for the Etag key, so callers see no such header. All other keys are
            // passed through.
            return q_2.l(key, "Etag", true) ? null : this.delegate.g(key);
        }

        @Override
        public final int getResponseCode() throws IOException {
            return this.delegate.getResponseCode();
        }
    }

    /**
     * Wraps one connection so that If-Match is never sent and responses hide Etag.
     */
    public static final class IfMatchStrippingCall implements c9.a_2 {
        public final c9.a_2 delegate;

        public IfMatchStrippingCall(final c9.b_2 connection) {
            this.delegate = connection;
        }

        @Override
        public final boolean b() {
            try {
                return this.delegate.b();
            } catch (Throwable thrown) {
                // rethrow always throws and never returns. Any throwable from the delegate
                // propagates as is, checked or not, without wrapping.
                throw rethrow(thrown);
            }
        }

        @Override
        public final Map<String, List<String>> d() {
            // If-Match set through f never reaches the delegate, so it does not appear here.
            final Map<String, List<String>> d = this.delegate.d();
            n_2.f(d, "getRequestProperties(...)");
            return d;
        }

        @Override
        public final c9.a_2.a_3 execute() throws IOException {
            final c9.a_2.a_3 execute = this.delegate.execute();
            n_2.f(execute, "execute(...)");
            // Every response from a wrapped call is wrapped, so Etag stays hidden.
            return new EtagStrippingResponse(execute);
        }

        @Override
        public final void f(String name, final String value) {
            n_2.g(name, "name");
            n_2.g(value, "value");
            // The If-Match header is dropped without any error. All other headers are forwarded.
            if (q_2.l(name, "If-Match", true)) {
                return;
            }
            this.delegate.f(name, value);
        }

        @Override
        public final void release() {
            this.delegate.release();
        }

        // Passes on checked exceptions that the overridden method does not declare.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
