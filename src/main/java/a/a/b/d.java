package a.a.b;

import java.net.Proxy;

/**
 * HTTP 通讯类
 */
public abstract class d {
    /**
     * 设置HTTP 通讯超时(毫秒)
     */
    protected int c = 20000;

    /** 写在 SOAP 消息之前的内容 */
    String g = "";

    /** 代理 */
    protected Proxy a = null;

    /** 服务地址 */
    protected String b;

    /** 为 true 时记录请求与响应内容 */
    public boolean d;

    /** 记录的请求内容 */
    public String e;

    /** 记录的响应内容 */
    public String f;

    /**
     * Only the URL is set; the timeout defaults to 20000 ms, the proxy to null and the prefix to
     * empty.
     */
    public d(String url) {
        this.b = url;
    }

}
