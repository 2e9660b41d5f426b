/*
 * Sends one SOAP request over HTTP and passes a pull parser over the reply to the request object.
 * The envelope is built in memory after the prefix g, so its byte count is known before the
 * connection h is made from the proxy, address and timeout fields of d. When flag d is set, the
 * request and response text are kept in e and f.
 */
package a.a.b;

import a.a.b_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * SOAP Web Service 调用
 */
public final class a_2 extends d {
    /** 当前连接 */
    private b h;

    public a_2(String url) {
        super(url);
    }

    /**
     * 调用指定的SOAP 请求
     *
     * @param soaprequest 指定的SOAP 请求
     * @return 连接返回的列表
     * @throws a.c.a.b 异常
     * @throws IOException       异常
     */
    public final List a(b_2 soaprequest)
            throws a.c.a.b, IOException {
        InputStream is=null;
        List objVector=null;

        //建立soap 通讯流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(g.getBytes());

        //写入 SOAP 消息内容
        a.c.a.c xw = new a.b.a.b();
        xw.a(bos);
        soaprequest.a(xw);
        xw.a();

        // The CR LF is counted in buf, so Content-Length includes these two bytes.
        bos.write('\r');
        bos.write('\n');
        bos.flush();

        byte[] buf = bos.toByteArray();

        e = d ? new String(buf) : null;
        // f is cleared so that text from an earlier call is not left behind if this call fails.
        f = null;

        h = new c(a, b, c);

        h.a("User-Agent", "kSOAP/2.0");
        if(soaprequest.f!=120) h.a("SOAPAction","\"\"");
        h.a("Content-Type", "text/xml");
        h.a("Connection", "close");
        h.a("Content-Length", ""+buf.length);
        h.a("POST");

        h.a();
        OutputStream os = h.d();
        os.write(buf, 0, buf.length);
        os.flush();
        os.close();

        try {
            h.a();
            is = h.e();
            objVector=h.c();
        }
        catch (IOException e) {
            // On failure the stream from h.f() is read instead. objVector stays null on this path,
            // so the method returns null.
            if ((is = h.f()) == null) {
                h.b();
                throw e;
            }
        }

        // After the reply is copied into f, is is replaced by a stream over the same bytes, so the
        // parser below still reads the whole body.
        if (d) {
            bos = new ByteArrayOutputStream();

            byte[] buffer = new byte[256];

            while (true) {
                int rd = is.read(buffer, 0, 256);
                if (rd == -1) break;
                bos.write(buffer, 0, rd);
            }

            bos.flush();
            buf = bos.toByteArray();
            f = new String(buf);
            is.close();
            is = new ByteArrayInputStream(buf);
        }

        a.c.a.a_2 xp = new a.b.a.a_2();
        xp.b("http://xmlpull.org/v1/doc/features.html#process-namespaces");
        xp.a(is);
        soaprequest.a(xp);

        return objVector;
    }

}
