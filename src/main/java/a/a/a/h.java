package a.a.a;

import data.json.model.JsonObject;

/**
 * SOAP 对象: 名称空间、名称及按顺序的属性
 */
public class h extends JsonObject {

    /** 名称空间 */
    public final String a;

    /** 名称 */
    public final String b;

    public h(String namespace, String name) {
        this.a = namespace;
        this.b = name;
    }

    /** 添加属性 */
    public h b(String name, Object value) {
        put(name, value);
        return this;
    }

    /** 指定名称的属性值, 没有时为 null */
    public Object a(String name) {
        return get(name);
    }

    /** 属性数 */
    public int c() {
        return names.size();
    }

    /** 第 i 个属性的名称 */
    public String b(int i) {
        return (String) names.elementAt(i);
    }

    /** 第 i 个属性的值 */
    public Object a(int i) {
        return values.elementAt(i);
    }
}
