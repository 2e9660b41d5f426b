/*
 * Models one XML element with its namespace, name, prefix declarations and attributes, built on
 * the child handling inherited from b. Reading from a pull parser fills the declarations and
 * attributes and then lets the parent class read the children. Writing sends them to a writer in a
 * fixed order. Child creation can be handed to another node that is set through a(b).
 */
package a.b.b;

import a.c.a.c;

import java.io.IOException;
import java.util.Vector;

/**
 * 元素类.封装了SOAP 内容管理的常用操作 .
 */

public final class a_2 extends b {

    /** 元素名称 */
    protected String b;

    /** 名称空间 */
    protected String a;

    /** 名称空间前缀声明,每项为 {前缀, 名称空间} */
    protected Vector e;

    /** 属性列表,每项为 {名称空间, 名称, 值} */
    protected Vector c;

    /** 创建子元素时优先使用的节点 */
    protected b d;

    /**
     * Sets, replaces or removes one attribute, and a null namespace counts as "". For example,
     * with {"", "id", "1"} stored, a(null, "id", "2") changes the value to "2", and a(null, "id",
     * null) removes the entry. A pair that is not found is appended.
     */
    private void a(String namespace, String name, String value) {
        if (c == null) c = new Vector();

        if (namespace == null) namespace = "";

        for (int i = c.size() - 1; i >= 0; i--) {
            String[] h = (String[]) c.elementAt(i);

            if (h[0].equals(namespace) && h[1].equals(name)) {
                if (value == null)
                    c.removeElementAt(i);
                else
                    h[2] = value;

                return;
            }
        }   
        
        c.addElement(new String[]{namespace, name, value});
    }

    /**
     * 使用名称空间和名称创建子元素
     * 
     * @param ns
     *            名称空间
     * @param n
     *            元素名称
     * @return SOAP 元素
     */

    @Override
    public final a_2 a(String ns, String n) {
        // When d has been set through a(b), that node creates the child instead of this one.
        return d == null ? super.a(ns, n) : d.a(ns, n);
    }

    /** 返回元素名称 */
    public final String a() {
        return b;
    }

    protected final void a(b d) {
        this.d = d;
    }

    /** 返回元素名称空间 */
    public final String b() {
        return a;
    }

    @Override
    public final void a(a.c.a.a_2 parser) throws IOException {
        for (int i = parser.a(parser.a() - 1); i < parser
                .a(parser.a()); i++) {
            String prefix = parser.b(i);
            String ns = parser.c(i);

            if (e == null) e = new Vector();

            e.addElement(new String[]{prefix, ns});
        }

        // Each attribute goes through the merging setter, so a repeated namespace and name pair
        // keeps only its last value.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String ns = parser.d(i);
            String attName = parser.getAttributeName(i);
            String attVal = parser.getAttributeValue(i);

            a(ns, attName, attVal);
        }

        if (parser.g())
            parser.k();
        else {
            parser.k(); // skip start tag
            super.a(parser);

            // 没有子节点时添加一个空内容
            if (c() == 0) a(7, "");
        }

        // now we are at parsers END_TAG

        parser.a(3, a, b);
        parser.k();
    }

    @Override
    public final void a(c writer) throws IOException {
        // Keep this order: declarations, the open call with a and b, attributes, children through
        // b(writer), and then the close call.
        if (e != null) for (int i = 0; i < e.size(); i++) {
            writer.a(((String[]) e.elementAt(i))[0],
                    ((String[]) e.elementAt(i))[1]);
        }

        writer.b(a, b);

        int cnt = c == null ? 0 : c.size();

        for (int i = 0; i < cnt; i++) {
            writer.a(((String[]) c.elementAt(i))[0],
                    ((String[]) c.elementAt(i))[1],
                    ((String[]) c.elementAt(i))[2]);
        }

        b(writer);

        writer.c(a, b);
    }
}
