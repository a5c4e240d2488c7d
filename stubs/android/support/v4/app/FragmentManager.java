/* Stand-in for the Android support library (not served): adds fragments to containers and drives their lifecycle. */
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private boolean busy;
    private boolean retryPosted;

    /** Either the activity's manager (parent null) or a fragment's child manager (activity null). */
    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /**
     * A commit runs here at once when its containers can be found, unlike the support library,
     * which posts the transaction to the main thread and runs it later.
     */
    void enqueue(FragmentTransaction t) {
        pending.add(t);
        execPending(false);
    }

    /** Runs queued transactions in order while their containers can be found. */
    void execPending(boolean strict) {
        if (busy) {
            return;
        }
        busy = true;
        try {
            while (!pending.isEmpty()) {
                FragmentTransaction t = pending.get(0);
                int missing = missingContainer(t);
                // A missing container holds the queue and retries on the main looper, where the
                // support library throws IllegalArgumentException at once; here it throws only in
                // that posted retry, and only once the host's content view has children.
                if (missing != 0) {
                    if (strict && hostViewReady()) {
                        throw noView(missing, t);
                    }
                    break;
                }
                pending.remove(0);
                run(t);
            }
        } finally {
            busy = false;
        }
        if (!pending.isEmpty() && !strict) {
            postRetry();
        }
    }

    /** Brings every added fragment to the state its host allows, then runs what is queued. */
    void syncState() {
        syncState(hostState());
    }

    void syncState(int target) {
        if (busy) {
            return;
        }
        busy = true;
        try {
            for (Fragment f : new ArrayList<>(added)) {
                moveToState(f, target);
            }
        } finally {
            busy = false;
        }
        execPending(false);
    }

    private void postRetry() {
        if (retryPosted) {
            return;
        }
        retryPosted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            retryPosted = false;
            execPending(true);
        });
    }

    private FragmentActivity host() {
        if (activity != null) {
            return activity;
        }
        return parent.activity;
    }

    private int hostState() {
        if (activity != null) {
            return activity.fragmentHostState;
        }
        return parent.activity == null ? Fragment.INITIALIZING : parent.state;
    }

    private boolean hostViewReady() {
        if (activity != null) {
            View decor = activity.getWindow().peekDecorView();
            View content = decor == null ? null : decor.findViewById(android.R.id.content);
            return content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0;
        }
        return parent.view != null;
    }

    private ViewGroup findContainer(int id) {
        View root;
        if (activity != null) {
            root = activity.getWindow().peekDecorView();
        } else {
            root = parent.view;
        }
        View v = root == null ? null : root.findViewById(id);
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    private int missingContainer(FragmentTransaction t) {
        if (host() == null) {
            return -1;
        }
        for (FragmentTransaction.Op op : t.ops) {
            boolean needsView = op.cmd == FragmentTransaction.ADD || op.cmd == FragmentTransaction.REPLACE;
            if (needsView && op.containerId != 0 && findContainer(op.containerId) == null) {
                return op.containerId;
            }
        }
        return 0;
    }

    private IllegalArgumentException noView(int id, Object what) {
        return new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for " + what);
    }

    private void run(FragmentTransaction t) {
        int target = hostState();
        for (FragmentTransaction.Op op : t.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old.containerId == op.containerId && old != f) {
                            removeFragment(old);
                        }
                    }
                    addFragment(f, op, target);
                    break;
                case FragmentTransaction.ADD:
                    addFragment(f, op, target);
                    break;
                case FragmentTransaction.REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.SHOW:
                case FragmentTransaction.HIDE:
                    boolean hide = op.cmd == FragmentTransaction.HIDE;
                    if (f.hidden != hide) {
                        f.hidden = hide;
                        if (f.view != null) {
                            f.view.setVisibility(hide ? View.GONE : View.VISIBLE);
                        }
                        f.onHiddenChanged(hide);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addFragment(Fragment f, FragmentTransaction.Op op, int target) {
        if (added.contains(f)) {
            if (op.cmd == FragmentTransaction.REPLACE) {
                return;
            }
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (f.added) {
            throw new IllegalStateException("Fragment already added to another manager: " + f);
        }
        f.added = true;
        f.manager = this;
        f.parent = parent;
        f.containerId = op.containerId;
        if (op.tag != null) {
            f.tag = op.tag;
        }
        added.add(f);
        moveToState(f, target);
    }

    private void removeFragment(Fragment f) {
        if (!added.remove(f)) {
            return;
        }
        moveToState(f, Fragment.INITIALIZING);
        f.added = false;
        f.manager = null;
        f.parent = null;
    }

    private void moveToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.activity = host();
                    f.onAttach(f.activity);
                    if (parent != null) {
                        parent.onAttachFragment(f);
                    }
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.state++;
            if (f.childManager != null) {
                f.childManager.syncState();
            }
        }
        while (f.state > target) {
            if (f.childManager != null) {
                f.childManager.syncState(f.state - 1);
            }
            switch (f.state) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.onDestroyView();
                    if (f.view != null && f.view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.view.getParent()).removeView(f.view);
                    }
                    f.view = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.activity = null;
                    break;
            }
            f.state--;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.containerId != 0) {
            container = findContainer(f.containerId);
            if (container == null) {
                throw noView(f.containerId, f);
            }
        }
        View v = f.onCreateView(f.activity.getLayoutInflater(), container, null);
        f.view = v;
        if (v != null) {
            if (container != null) {
                container.addView(v);
            }
            if (f.hidden) {
                v.setVisibility(View.GONE);
            }
            f.onViewCreated(v, null);
        }
        f.onActivityCreated(null);
        // a new view may hold containers that queued activity-level transactions wait for
        FragmentManager root = f.activity.getSupportFragmentManager();
        if (root != this) {
            root.execPending(false);
        }
    }
}
