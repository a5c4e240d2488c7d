/* Stand-in for the Android support library (not served): a batch of fragment changes run by FragmentManager. */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    /**
     * Several other standard operations, such as adding to the back stack, have no methods here.
     */
    static final int ADD = 1;
    static final int REPLACE = 2;
    static final int REMOVE = 3;
    static final int SHOW = 4;
    static final int HIDE = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    final List<Op> ops = new ArrayList<>();
    private final FragmentManager manager;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, fragment, containerViewId, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment, 0, null);
    }

    /** Runs at once when the containers can be found, otherwise as soon as they exist. */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this);
        return -1;
    }

    /**
     * Same as commit in this stub. In the library, commitAllowingStateLoss differs by being
     * allowed after the activity's state is saved.
     */
    public int commitAllowingStateLoss() {
        return commit();
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        if (fragment == null) {
            throw new IllegalArgumentException("fragment is null");
        }
        ops.add(new Op(cmd, fragment, containerId, tag));
        return this;
    }
}
