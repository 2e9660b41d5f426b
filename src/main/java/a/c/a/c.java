package a.c.a;

import java.io.IOException;
import java.io.OutputStream;

/**
 * XML 序列化接口
 */
public interface c {
    /** 设置输出流(UTF-8) */
    void a(OutputStream os) throws IOException;

    /** 刷新输出 */
    void a() throws IOException;

    /** 为下一个开始标签声明前缀 */
    void a(String prefix, String namespace) throws IOException;

    /** 开始标签 */
    void b(String namespace, String name) throws IOException;

    /** 属性 */
    void a(String namespace, String name, String value) throws IOException;

    /** 结束标签 */
    void c(String namespace, String name) throws IOException;

    /** 文本 */
    void d(String text) throws IOException;
}
