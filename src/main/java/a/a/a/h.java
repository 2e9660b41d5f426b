/*
 * Holds one SOAP element's namespace and name plus an ordered list of named properties. The list
 * is built by chained b(name, value) calls and read back either by name or by index from 0 to
 * c()-1.
 */
package a.a.a;

import java.util.Vector;

/**
 * SOAP 对象: 名称空间、名称及按顺序的属性
 */
public class h {

    /** 名称空间 */
    public final String a;

    /** 名称 */
    public final String b;

    /** 属性名称, 按加入顺序 */
    private final Vector c = new Vector();

    /** 属性值, 与 c 一一对应 */
    private final Vector d = new Vector();

    public h(String namespace, String name) {
        this.a = namespace;
        this.b = name;
    }

    /** 添加属性 */
    public h b(String name, Object value) {
        // Both vectors grow in this one call, so name i stays matched to value i; a repeated name
        // is appended, never replaced.
        c.addElement(name);
        d.addElement(value);
        return this;
    }

    /** 指定名称的属性值 (同名时取第一个), 没有时为 null */
    public Object a(String name) {
        int i = c.indexOf(name);
        return i < 0 ? null : d.elementAt(i);
    }

    /** 属性数 */
    public int c() {
        return c.size();
    }

    /** 第 i 个属性的名称 */
    public String b(int i) {
        return (String) c.elementAt(i);
    }

    /** 第 i 个属性的值 */
    public Object a(int i) {
        return d.elementAt(i);
    }
}
