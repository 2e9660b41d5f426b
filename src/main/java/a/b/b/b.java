/*
 * Keeps a node's children in two parallel vectors, created on the first add. It fills them from a
 * pull parser in document order and writes them back out. Writing replays elements and text-like
 * entries but drops other token types, such as comments.
 */
package a.b.b;

import a.c.a.c;

import java.io.IOException;
import java.util.Vector;

/**
 * 节点类.保存子节点及其类型, 类型与 XmlPull 事件相同 (2 元素, 4 文本, 7 可忽略空白 ...)
 */
public class b {

    /** 子节点: 元素为 a_2, 其余为字符串 */
    protected Vector f;

    /** 子节点类型, 与 f 一一对应 */
    protected Vector g;

    /**
     * 使用名称空间和名称创建元素, 以本节点为其父节点 (不加入子节点)
     */
    public a_2 a(String ns, String n) {
        a_2 el = new a_2();
        el.a = ns;
        el.b = n;
        el.a(this);
        return el;
    }

    /** 添加指定类型的子节点 */
    public final void a(int type, Object child) {
        if (f == null) {
            f = new Vector();
            g = new Vector();
        }
        f.addElement(child);
        g.addElement(Integer.valueOf(type));
    }

    /** 子节点数 */
    public final int c() {
        return f == null ? 0 : f.size();
    }

    /**
     * 读取子节点, 直到结束标签 (或文档结束), 停在该事件上
     */
    public void a(a.c.a.a_2 parser) throws IOException {
        while (true) {
            int type = parser.e();
            // Returns without advancing on an end tag or end of document, so the caller must check
            // the event and step past it.
            if (type == 3 || type == 1) return;

            if (type == 2) {
                // The child element reads itself and stops after its own end tag.
                a_2 el = a(parser.h(), parser.f());
                // The child is added before its content is read, so children stay in document
                // order.
                a(2, el);
                el.a(parser);
            } else {
                String text = parser.i();
                if (text != null) a(type, text);
                // nextToken keeps each token separate: text, a comment, then text gives three
                // entries typed 4, 9 and 4, and the comment is skipped on write.
                parser.k();
            }
        }
    }

    /**
     * 写出子节点: 元素写出自身, 文本类 (4 文本, 5 CDATA, 6 实体, 7 空白) 作为文本, 其余略过
     */
    public final void b(c writer) throws IOException {
        for (int i = 0; i < c(); i++) {
            int type = ((Integer) g.elementAt(i)).intValue();
            Object child = f.elementAt(i);

            if (type == 2)
                ((a_2) child).a(writer);
            else if (type >= 4 && type <= 7)
                writer.d((String) child);
        }
    }

    /** 写出本节点 */
    public void a(c writer) throws IOException {
        b(writer);
    }
}
