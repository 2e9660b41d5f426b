/*
 * Turns the request held in field b, an h, into the SOAP Body content, and turns a reply's Body
 * back into plain values. Writing walks h properties recursively: h values become nested elements,
 * Vector items become repeated item elements, and everything else becomes text. Reading parses
 * each Body child into a Vector for arrays, an h when it has child elements, or its text
 * otherwise, and keeps the first in e. a() then unwraps e or throws on a Fault. Types registered
 * through a(String, String, Class) before reading decide which h subclass an xsi:type produces.
 */
package a.a.a;

import a.a.b_2;
import a.c.a.c;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SOAP 序列化信封: 写出请求对象 h, 按 SOAP 编码读取应答
 */
public class j extends b_2 {

    /** XML Schema 实例名称空间的结尾 */
    private static final String q = "XMLSchema-instance";

    /** 为 true 时属性元素使用 Body 元素的名称空间, 否则不带名称空间 */
    public boolean p;

    /** 请求对象 */
    public Object b;

    /** 类型映射: "{名称空间}名称" 到类 */
    private final Hashtable r = new Hashtable();

    /**
     * 登记类型映射: xsi:type 为该名称空间与名称的元素读作该类 (h 的子类) 的实例
     */
    public void a(String namespace, String name, Class cls) {
        // Key example: namespace N and name Job give "{N}Job", the same form that a(parser, type)
        // builds; registering the same pair again replaces the earlier class.
        r.put("{" + namespace + "}" + name, cls);
    }

    /**
     * 返回应答: SOAP Fault 作为异常抛出; 否则为 Body 元素的唯一属性, 有多个属性时为属性的 Vector
     */
    public Object a() throws IOException {
        if (e instanceof h) {
            h body = (h) e;
            // A Fault counts only in the envelope namespace of the current version f; a Fault
            // element in any other namespace is returned as data.
            if ("Fault".equals(body.b) && g().equals(body.a)) {
                Object s = body.a("faultstring");
                throw new IOException(s == null ? "SOAP Fault" : s.toString());
            }
            // Unwrapping by count: no properties give null, and one gives its value alone, so a
            // single result element with text "ok" gives "ok". More than one gives a Vector of the
            // values in document order, with their names dropped.
            if (body.c() == 0) return null;
            if (body.c() == 1) return body.a(0);
            Vector v = new Vector();
            for (int i = 0; i < body.c(); i++) v.addElement(body.a(i));
            return v;
        }
        if (e instanceof Vector) {
            Vector v = (Vector) e;
            return v.size() == 1 ? v.elementAt(0) : v;
        }
        return null;
    }

    @Override
    protected void b(c writer) throws IOException {
        if (!(b instanceof h)) return;
        h o = (h) b;
        if (o.a != null && o.a.length() > 0) writer.a("n0", o.a);
        writer.b(o.a, o.b);
        a(writer, o);
        writer.c(o.a, o.b);
    }

    /** 写出对象的属性, 每个一个元素 */
    private void a(c writer, h o) throws IOException {
        // With p false, property elements carry the empty namespace even when the object has one;
        // nested h values choose theirs the same way.
        String ns = p ? o.a : "";
        for (int i = 0; i < o.c(); i++) a(writer, ns, o.b(i), o.a(i));
    }

    /** 写出一个值: h 写出其属性, Vector 每项写作 item, 其余写作文本, null 为空元素 */
    private void a(c writer, String ns, String name, Object value) throws IOException {
        writer.b(ns, name);
        if (value instanceof h) {
            a(writer, (h) value);
        } else if (value instanceof Vector) {
            Vector v = (Vector) value;
            for (int i = 0; i < v.size(); i++) a(writer, ns, "item", v.elementAt(i));
        } else if (value != null) {
            writer.d(value.toString());
        }
        writer.c(ns, name);
    }

    @Override
    protected void b(a.c.a.a_2 parser) throws IOException {
        while (i(parser) == 2) {
            Object o = c(parser);
            if (e == null) e = o;
        }
    }

    /**
     * 读取当前元素, 停在其结束标签之后: 数组为 Vector, 有子元素为 h, 否则为文本
     */
    private Object c(a.c.a.a_2 parser) throws IOException {
        String ns = parser.h();
        String name = parser.f();
        String type = null;
        boolean array = false;
        boolean nil = false;

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String an = parser.getAttributeName(i);
            String ans = parser.d(i);
            String av = parser.getAttributeValue(i);
            // An attribute counts as xsi only by its namespace suffix, while arrayType is matched
            // by local name in any namespace.
            boolean xsi = ans != null && ans.endsWith(q);

            if (xsi && "type".equals(an)) type = av;
            else if (xsi && "nil".equals(an)) nil = "true".equals(av) || "1".equals(av);
            else if ("arrayType".equals(an)) array = true;
        }
        if (type != null && (type.endsWith(":Array") || type.equals("Array"))) array = true;

        Object result = array ? new Vector() : a(parser, type);
        StringBuffer text = new StringBuffer();

        parser.j();
        while (true) {
            int t = parser.e();
            if (t == 3) break;
            if (t == 1) throw new a.c.a.b("unexpected end of document", null);

            if (t == 2) {
                String child = parser.f();
                // The recursive call leaves the parser just past the child's end tag, so the loop
                // resumes at the next sibling or at this element's end tag.
                Object value = c(parser);
                // A generic h is created only when the first child element appears, so an element
                // holding only text stays a string.
                if (result == null) result = new h(ns, name);
                if (result instanceof Vector)
                    ((Vector) result).addElement(value);
                else
                    ((h) result).b(child, value);
            } else {
                if (t == 4) text.append(parser.i());
                parser.j();
            }
        }
        parser.j();

        // xsi:nil wins over any content. An empty element with no type yields the empty string,
        // while a registered type still yields its empty instance.
        if (nil) return null;
        return result != null ? result : text.toString();
    }

    /**
     * xsi:type 有登记的 h 子类时返回其实例 (构造参数为名称空间与名称), 否则为 null
     */
    private h a(a.c.a.a_2 parser, String type) throws IOException {
        if (type == null || r.isEmpty()) return null;

        int colon = type.indexOf(':');
        String prefix = colon < 0 ? null : type.substring(0, colon);
        String ns = "";
        // Scanning the in-scope declarations backwards finds the innermost binding of the prefix.
        // An unprefixed type matches a default namespace declaration, whose prefix is null.
        for (int i = parser.a(parser.a()) - 1; i >= 0; i--) {
            String pi = parser.b(i);
            if (prefix == null ? pi == null : prefix.equals(pi)) {
                ns = parser.c(i);
                break;
            }
        }

        // Without a colon, colon is -1 and substring(0) keeps the whole type as the local name.
        Class cls = (Class) r.get("{" + ns + "}" + type.substring(colon + 1));
        if (cls == null || !h.class.isAssignableFrom(cls)) return null;
        try {
            // The class needs a public (String, String) constructor and receives this element's
            // namespace and name. Any failure here gives null, so the element is then read as a
            // generic h or as text.
            return (h) cls.getConstructor(String.class, String.class)
                    .newInstance(parser.h(), parser.f());
        } catch (Exception ex) {
            return null;
        }
    }
}
