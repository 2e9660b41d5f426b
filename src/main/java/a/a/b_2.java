/*
 * Writes and reads a SOAP envelope for the version in f, leaving the Body content to subclasses
 * through the two protected b hooks. Writing declares the prefix v for the envelope namespace and
 * emits Envelope, Header (filled from d) and Body in that order. Reading requires the same
 * sequence, collects Header children into c and calls the read hook, which must stop on Body's end
 * tag.
 */
package a.a;

import a.c.a.c;

import java.io.IOException;
import java.util.Vector;

/**
 * SOAP 信封: Envelope, Header, Body 的读写
 */
public class b_2 {

    /** SOAP 版本, 110 为 SOAP 1.1, 120 为 SOAP 1.2 */
    public int f = 110;

    /** 读到的 Header 元素 */
    public a.b.b.a_2[] c;

    /** 要写出的 Header 元素 */
    public a.b.b.a_2[] d;

    /** 读到的 Body 元素 (本类读作 a.b.b.a_2, 子类可改变) */
    public Object e;

    /** 当前版本的信封名称空间 */
    public final String g() {
        // Any value other than 120, including an unexpected one, selects the SOAP 1.1 namespace.
        return f == 120 ? "http://www.w3.org/2003/05/soap-envelope"
                : "http://schemas.xmlsoap.org/soap/envelope/";
    }

    /**
     * 前进到开始标签或结束标签, 返回其类型; 文档结束时抛出异常
     */
    protected static int i(a.c.a.a_2 parser) throws IOException {
        int type = parser.e();
        // The current event is checked before moving, so repeated calls stay on the same tag while
        // text, whitespace and comments between elements are skipped.
        while (type != 2 && type != 3) {
            if (type == 1) throw new a.c.a.b("unexpected end of document", null);
            type = parser.j();
        }
        return type;
    }

    /** 写出信封 */
    public void a(c writer) throws IOException {
        String env = g();
        writer.a("v", env);
        writer.b(env, "Envelope");

        writer.b(env, "Header");
        // The Header element is always written, and stays empty when d is null.
        if (d != null) for (int i = 0; i < d.length; i++) d[i].a(writer);
        writer.c(env, "Header");

        writer.b(env, "Body");
        b(writer);
        writer.c(env, "Body");

        writer.c(env, "Envelope");
    }

    /** 写出 Body 的内容, 本类不写 */
    protected void b(c writer) throws IOException {
    }

    /** 读取信封, 停在 Envelope 的结束标签上 */
    public void a(a.c.a.a_2 parser) throws IOException {
        String env = g();
        i(parser);
        parser.a(2, env, "Envelope");
        parser.j();

        // Reset so that a reply without a Header leaves c null instead of holding an earlier
        // read's headers.
        c = null;
        if (i(parser) == 2 && "Header".equals(parser.f()) && env.equals(parser.h())) {
            parser.j();
            Vector headers = new Vector();
            a.b.b.b node = new a.b.b.b();
            // Each header child reads itself and stops after its own end tag.
            while (i(parser) == 2) {
                a.b.b.a_2 el = node.a(parser.h(), parser.f());
                el.a(parser);
                headers.addElement(el);
            }
            c = new a.b.b.a_2[headers.size()];
            headers.copyInto(c);
            parser.a(3, env, "Header");
            parser.j();
            i(parser);
        }

        // Unlike Header, Body is required: require throws when it is missing.
        parser.a(2, env, "Body");
        parser.j();
        // Cleared before the hook so that the first Body child of this reply is kept, not one from
        // an earlier read.
        e = null;
        b(parser);
        parser.a(3, env, "Body");
        parser.j();

        i(parser);
        parser.a(3, env, "Envelope");
    }

    /**
     * 读取 Body 的内容: 第一个元素存入 e, 其余略过; 停在 Body 的结束标签上
     */
    protected void b(a.c.a.a_2 parser) throws IOException {
        a.b.b.b node = new a.b.b.b();
        while (i(parser) == 2) {
            a.b.b.a_2 el = node.a(parser.h(), parser.f());
            el.a(parser);
            if (e == null) e = el;
        }
    }
}
