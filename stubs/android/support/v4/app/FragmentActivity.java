/* Stand-in for the Android support library (not served): an activity that hosts support fragments. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    int fragmentHostState = Fragment.INITIALIZING;
    private final FragmentManager fragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> resultTargets = new SparseArray<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The library creates fragment views in onStart, not in onCreate.
        super.onCreate(savedInstanceState);
        // views may be made as soon as their containers exist (after setContentView)
        moveFragmentsTo(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveFragmentsTo(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveFragmentsTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        moveFragmentsTo(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        moveFragmentsTo(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        moveFragmentsTo(Fragment.INITIALIZING);
        super.onDestroy();
    }

    /** A result asked for by a fragment goes to that fragment; any other goes the usual way. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment target = resultTargets.get(requestCode);
        if (target != null) {
            resultTargets.remove(requestCode);
            target.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unlike the library, the code keeps its value and has no 16-bit limit.
     */
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode >= 0) {
            resultTargets.put(requestCode, fragment);
        }
        startActivityForResult(intent, requestCode);
    }

    private void moveFragmentsTo(int state) {
        fragmentHostState = state;
        fragments.syncState();
    }
}
