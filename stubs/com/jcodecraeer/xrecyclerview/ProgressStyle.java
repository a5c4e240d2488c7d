/* Stand-in for the XRecyclerView library (not served): its progress style constants. */
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallRotate = 7;
    public static final int BallSpinFadeLoader = 22;
}
