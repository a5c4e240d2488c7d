/* Stand-in for AndroidX AppCompat's AppCompatActivity (its registry isn't reachable): the base that AndroidUtilCode's own activities name. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
