package data.json.model;

import java.util.Vector;

/**
 * 应答中的一个结构: 按顺序保存的名称/值对
 */
public class JsonObject {

    /** 名称, 按加入顺序 */
    protected final Vector names = new Vector();

    /** 值, 与 names 一一对应 */
    protected final Vector values = new Vector();

    /** 加入一个名称/值对 */
    protected void put(String name, Object value) {
        names.addElement(name);
        values.addElement(value);
    }

    /** 指定名称的值 (同名时取第一个), 没有时为 null */
    public Object get(String name) {
        int i = names.indexOf(name);
        return i < 0 ? null : values.elementAt(i);
    }
}
