/*
 * Adapts Android's XmlSerializer to the writer interface a.c.a.c by forwarding each call, and
 * always encodes output as UTF-8.
 */
package a.b.a;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * XML 序列化器, 交给 Android 提供的 XmlPull 序列化器
 */
public final class b implements a.c.a.c {
    /** Android 序列化器 */
    private final XmlSerializer a = Xml.newSerializer();

    @Override
    public final void a(OutputStream os) throws IOException {
        a.setOutput(os, "UTF-8");
    }

    @Override
    public final void a() throws IOException {
        a.flush();
    }

    @Override
    public final void a(String prefix, String namespace) throws IOException {
        // The binding takes effect from the next start tag onward, which is why callers declare it
        // just before writing that tag.
        a.setPrefix(prefix, namespace);
    }

    @Override
    public final void b(String namespace, String name) throws IOException {
        a.startTag(namespace, name);
    }

    @Override
    public final void a(String namespace, String name, String value) throws IOException {
        // XmlSerializer accepts attributes only right after a start tag, before any text or child.
        a.attribute(namespace, name, value);
    }

    @Override
    public final void c(String namespace, String name) throws IOException {
        a.endTag(namespace, name);
    }

    @Override
    public final void d(String text) throws IOException {
        a.text(text);
    }
}
