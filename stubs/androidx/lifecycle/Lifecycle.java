/* Stand-in for AndroidX Lifecycle (its registry is not reachable): the lifecycle events that AndroidUtilCode's activity tracking reports. */
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
