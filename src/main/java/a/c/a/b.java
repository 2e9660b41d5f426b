/*
 * IOException that carries an XML parsing failure message along with its underlying cause.
 */
package a.c.a;

import java.io.IOException;

/**
 * XML 解析异常
 */
public class b extends IOException {

    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
