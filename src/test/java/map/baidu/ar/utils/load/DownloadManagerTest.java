/*
 * Tests DownloadManager and LoadOpencvUtils against a local HTTP server that serves a fixed byte
 * string as /libzds.so. The download helper turns the listener's two callbacks into a boolean and
 * waits up to ten seconds for one of them. The success test runs the steps in their needed order:
 * init, the need-download check, download into the temporary directory, copySo into the load
 * directory, then load.
 */
package map.baidu.ar.utils.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final byte[] library = "not really a shared library".getBytes();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; base records it for building URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is registered, so other paths such as missing.so get the server's 404.
        server.createContext("/libzds.so", exchange -> {
            exchange.sendResponseHeaders(200, library.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(library);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private boolean download(String url, String dir) throws Exception {
        // The array lets the anonymous listener hand back its result; the latch makes download
        // wait for either callback, and the assert fails the test if neither comes within 10
        // seconds.
        final boolean[] ok = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        DownloadManager.download(url, dir, LoadOpencvUtils.OPENCV_NAME, new DownloadManager.IDownloadListener() {
            @Override
            public void onDownloadSucess() {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void onDownloadFailed() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return ok[0];
    }

    @Test
    public void downloadsCopiesAndTriesToLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoadOpencvUtils.init(context);
        // On arm64-v8a both directories get an extra arm64 level, matching the paths built below.
        String arch = PhoneUtils.getCpuType().equals("arm64-v8a") ? File.separator + "arm64" : "";
        String dataDir = context.getApplicationInfo().dataDir;
        String loadDir = dataDir + File.separator + LoadOpencvUtils.LOAD_SO_DIR + arch;
        assertTrue(LoadOpencvUtils.checkIsNeedDownload());
        // Asked twice, true both times: the check alone does not change the state.
        assertTrue(LoadOpencvUtils.checkIsNeedDownload());

        assertTrue(download(base + "libzds.so", dataDir + File.separator + LoadOpencvUtils.LOAD_SO_DIR_TEMP + arch));
        assertTrue(LoadOpencvUtils.copySo());

        File loaded = new File(loadDir, LoadOpencvUtils.OPENCV_NAME);
        assertArrayEquals(library, Files.readAllBytes(loaded.toPath()));
        assertFalse(LoadOpencvUtils.checkIsNeedDownload());
        // The copied bytes are not a real library, so loading reports false although the file is
        // in place.
        assertFalse(LoadOpencvUtils.loadOpenCv());
    }

    @Test
    public void failedDownloadCallsBack() throws Exception {
        File dir = Files.createTempDirectory("load").toFile();
        assertFalse(download(base + "missing.so", dir.getPath()));
        // After a failed download the downloading flag is reset and nothing is left in the target
        // directory.
        assertFalse(DownloadManager.isDownloading());
        assertEquals(0, dir.list().length);
    }
}
