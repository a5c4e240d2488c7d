/*
 * Returns the device's preferred ABI, falling back to Build.CPU_ABI.
 */
package map.baidu.ar.utils.load;

import android.os.Build;

public class PhoneUtils {

    public static String getCpuType() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }
}
