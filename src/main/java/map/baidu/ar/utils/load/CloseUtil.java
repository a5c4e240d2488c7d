/*
 * Closes a stream if there is one and prints an IOException instead of throwing it, so it fits in
 * finally blocks.
 */
package map.baidu.ar.utils.load;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtil {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
