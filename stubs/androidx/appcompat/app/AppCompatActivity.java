/* Stand-in for AndroidX AppCompat's AppCompatActivity (its registry can't be reached here): AndroidUtilCode's toasts load its helper activity, which extends it. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
