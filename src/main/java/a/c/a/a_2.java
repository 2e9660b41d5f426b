/*
 * Declares the pull-parser operations that the envelope code uses. Event types are plain ints (1
 * end of document, 2 start tag, 3 end tag, 4 text), and failures are reported as this package's
 * IOException subclass.
 */
package a.c.a;

import java.io.IOException;
import java.io.InputStream;

/**
 * XML 拉式解析器接口, 事件类型与 XmlPull 相同 (2 开始标签, 3 结束标签, 4 文本 ...)
 */
public interface a_2 {
    /** 打开指定特性 */
    void b(String feature) throws b;

    /** 设置输入流 */
    void a(InputStream is) throws b;

    /** 当前深度 */
    int a();

    /** 指定深度的名称空间声明数 */
    int a(int depth) throws b;

    /** 第 i 个名称空间声明的前缀 */
    String b(int i) throws b;

    /** 第 i 个名称空间声明的名称空间 */
    String c(int i) throws b;

    /** 第 i 个属性的名称空间 */
    String d(int i);

    /**
     * Valid attribute indices for the three getters below and for d(int) run from 0 to this count
     * minus 1.
     */
    int getAttributeCount();

    String getAttributeName(int i);

    String getAttributeValue(int i);

    /** 当前事件类型 */
    int e() throws b;

    /** 当前元素名称 */
    String f();

    /** 当前开始标签是否为空元素 */
    boolean g() throws b;

    /** 当前元素名称空间 */
    String h();

    /** 当前文本 */
    String i();

    /** 下一个事件(合并文本, 跳过注释) */
    int j() throws b, IOException;

    /** 下一个记号 */
    int k() throws b, IOException;

    /** 检查当前事件类型、名称空间与名称, null 不检查 */
    void a(int type, String namespace, String name) throws b, IOException;
}
