package a.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * HTTP 连接接口
 */
public interface b {
    /** 设置请求头 */
    void a(String key, String value) throws IOException;

    /** 设置请求方法 */
    void a(String method) throws IOException;

    /** 连接, 已连接时不做事 */
    void a() throws IOException;

    /** 请求输出流 */
    OutputStream d() throws IOException;

    /** 响应输入流 */
    InputStream e() throws IOException;

    /** 出错时的响应流, 没有时为 null */
    InputStream f();

    /** 响应头, 每项为 "名称: 值" (状态行只有值) */
    List c() throws IOException;

    /** 断开连接 */
    void b();
}
