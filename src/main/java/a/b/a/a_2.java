/*
 * Adapts Android's XmlPull parser to the parser interface a.c.a.a_2, with one underlying parser
 * per instance. Each method forwards directly. Any XmlPullParserException is rethrown as a.c.a.b
 * with the original kept as its cause, so callers deal only with IOException.
 */
package a.b.a;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 拉式解析器, 交给 Android 提供的 XmlPull 解析器
 */
public final class a_2 implements a.c.a.a_2 {
    /** Android 解析器 */
    private final XmlPullParser a = Xml.newPullParser();

    /** 把 XmlPull 异常包装为 a.c.a.b */
    private static a.c.a.b a(XmlPullParserException e) {
        return new a.c.a.b(e.getMessage(), e);
    }

    @Override
    public final void b(String feature) throws a.c.a.b {
        try {
            // Through this interface features can only be switched on, never off.
            a.setFeature(feature, true);
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final void a(InputStream is) throws a.c.a.b {
        try {
            // A null encoding lets the parser work out the encoding from the stream itself.
            a.setInput(is, null);
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final int a() {
        return a.getDepth();
    }

    @Override
    public final int a(int depth) throws a.c.a.b {
        try {
            // Counts the namespace declarations in scope up to that depth; valid indices for b and
            // c run from 0 to that count minus 1.
            return a.getNamespaceCount(depth);
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final String b(int i) throws a.c.a.b {
        try {
            return a.getNamespacePrefix(i);
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final String c(int i) throws a.c.a.b {
        try {
            return a.getNamespaceUri(i);
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final String d(int i) {
        return a.getAttributeNamespace(i);
    }

    @Override
    public final int getAttributeCount() {
        return a.getAttributeCount();
    }

    @Override
    public final String getAttributeName(int i) {
        return a.getAttributeName(i);
    }

    @Override
    public final String getAttributeValue(int i) {
        return a.getAttributeValue(i);
    }

    @Override
    public final int e() throws a.c.a.b {
        try {
            return a.getEventType();
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final String f() {
        return a.getName();
    }

    @Override
    public final boolean g() throws a.c.a.b {
        try {
            // XmlPull answers this only on a start tag; anywhere else its exception surfaces as
            // a.c.a.b.
            return a.isEmptyElementTag();
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final String h() {
        return a.getNamespace();
    }

    @Override
    public final String i() {
        return a.getText();
    }

    @Override
    public final int j() throws a.c.a.b, IOException {
        try {
            // next skips comments and processing instructions, and reports adjacent text as a
            // single event.
            return a.next();
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final int k() throws a.c.a.b, IOException {
        try {
            // nextToken reports every token separately, including comments and ignorable
            // whitespace.
            return a.nextToken();
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }

    @Override
    public final void a(int type, String namespace, String name) throws a.c.a.b, IOException {
        try {
            // XmlPull treats a null namespace or name as matching anything; a mismatch becomes
            // a.c.a.b.
            a.require(type, namespace, name);
        } catch (XmlPullParserException e) {
            throw a(e);
        }
    }
}
