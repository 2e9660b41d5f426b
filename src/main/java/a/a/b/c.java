/*
 * Adapts HttpURLConnection to the connection interface b for one request that has both a body and
 * a response. It tracks whether connect has already run, and flattens the response headers into
 * strings.
 */
package a.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 基于 HttpURLConnection 的 HTTP 连接
 */
public final class c implements b {
    /** 连接 */
    private final HttpURLConnection a;

    /** 是否已连接 */
    private boolean b;

    /**
     * 打开到指定地址的连接, proxy 为 null 时直接连接; timeout 为连接和读取超时(毫秒)
     */
    public c(Proxy proxy, String url, int timeout) throws IOException {
        URL u = new URL(url);
        a = (HttpURLConnection) (proxy == null ? u.openConnection() : u.openConnection(proxy));
        // Caches are off, and output is enabled so that the request body can be written through
        // d().
        a.setUseCaches(false);
        a.setDoOutput(true);
        a.setDoInput(true);
        // The same timeout in milliseconds bounds both connecting and each read; HttpURLConnection
        // treats 0 as no limit.
        a.setConnectTimeout(timeout);
        a.setReadTimeout(timeout);
    }

    @Override
    public final void a(String key, String value) {
        a.setRequestProperty(key, value);
    }

    @Override
    public final void a(String method) throws IOException {
        a.setRequestMethod(method);
    }

    @Override
    public final void a() throws IOException {
        // The transport connects before writing and again before reading; only the first counts.
        if (b) return;
        a.connect();
        // The flag is set only after connect returns, so a failed connect is tried again on the
        // next call.
        b = true;
    }

    @Override
    public final OutputStream d() throws IOException {
        return a.getOutputStream();
    }

    @Override
    public final InputStream e() throws IOException {
        return a.getInputStream();
    }

    @Override
    public final InputStream f() {
        return a.getErrorStream();
    }

    @Override
    public final List c() throws IOException {
        List list = new ArrayList();
        Map fields = a.getHeaderFields();
        for (Iterator it = fields.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            for (Iterator v = ((List) entry.getValue()).iterator(); v.hasNext(); ) {
                Object key = entry.getKey();
                // The status line sits under a null key and is added bare. Every value of a
                // repeated header becomes its own entry, so two values under one name give two
                // lines, in the map's iteration order.
                list.add(key == null ? v.next() : key + ": " + v.next());
            }
        }
        return list;
    }

    @Override
    public final void b() {
        a.disconnect();
    }
}
