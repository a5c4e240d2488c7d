/*
 * Runs in Robolectric as a JUnit test. It starts the local backend, sets api.host to it, builds
 * LoginActivity through its lifecycle and runs the main looper's pending tasks. It then lays the
 * window out at 720×1280, prints the visible texts depth-first through print, and draws the window
 * into a bitmap of the same size, which it saves as a PNG.
 */
package cn.melnonix.team.demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import cn.melnonix.team.demo.ui.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host: the backend replacement, then the launcher activity, whose texts
 * are printed and whose picture is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The port comes from the system property port, for example -Dport=9000, and defaults to
        // 8090.
        BackendServer server = BackendServer.start(Integer.getInteger("port", 8090));
        // api.host is set before the activity is built, the same way AppTestBase sets it for the
        // tests.
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the tasks posted during startup, so that the screen shows what they set.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY pins the root to 720×1280, the same size as the bitmap drawn below, whatever the
        // emulated screen is.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
        server.stop();
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("screen: " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("screen: [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
