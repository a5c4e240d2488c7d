/*
 * Runs one location request at a time. start arms a 15-second timeout on the main looper and then
 * starts the Baidu client. Whichever comes first, the client's callback or the timeout, goes
 * through finish. finish clears the running flag, cancels the timeout and stops the client before
 * it tells the listener, so the later of the two events does nothing.
 */
package cn.melnonix.team.demo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One-shot positioning with the Baidu LocationClient: start() reports the first fix to
 * XbdLocation.locSuccess, or locFailure when none arrives in time; the client is then stopped.
 */
public class MapPositioning {
    public static final int ERROR_NO_LOCATION = 1;
    public static final int ERROR_TIMEOUT = 2;
    private static final long TIMEOUT_MS = 15000;

    /** Result of one positioning request. */
    public interface XbdLocation {
        void locSuccess(BDLocation location);

        void locFailure(int errorCode, String errorInfo);
    }

    private final LocationClient mClient;
    /**
     * Bound to the main looper, so the timeout runnable always runs on the main thread, whatever
     * thread calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = () -> finish(null, ERROR_TIMEOUT, "定位超时，请稍后重试");
    private XbdLocation mLocation;
    /**
     * True from start until the first call of finish; it makes start and finish both idempotent.
     */
    private boolean mRunning;

    public MapPositioning(Context context) {
        // The application context is used, so the client does not hold on to the caller's
        // activity.
        mClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // Fixes come back in bd09ll, the same coordinate type that MapUtil.openGaoDe converts
        // from.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mClient.setLocOption(option);
        mClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    finish(null, ERROR_NO_LOCATION, "定位失败");
                } else {
                    finish(location, 0, null);
                }
            }
        });
    }

    /**
     * The listener may be set or replaced at any time before the request finishes. If it is null
     * then, the result is dropped.
     */
    public void setmLocation(XbdLocation location) {
        mLocation = location;
    }

    public void start() {
        // A second start while a request is pending neither restarts the timeout nor starts the
        // client again.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTimeout, TIMEOUT_MS);
        mClient.start();
    }

    private void finish(BDLocation location, int errorCode, String errorInfo) {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTimeout);
        mClient.stop();
        if (mLocation == null) {
            return;
        }
        if (location != null) {
            mLocation.locSuccess(location);
        } else {
            mLocation.locFailure(errorCode, errorInfo);
        }
    }
}
