/*
 * Stand-in for the JPay WeChat Pay helper (not served): no payment service exists here, so every
 * payment is answered as not paid, onPayError(UNPAID, "未支付"), on the main thread, unless a test
 * has called setTestPaid(true) before the payment starts; that payment answers onPaySuccess and
 * the setting resets to not paid.
 * A payment with any empty parameter is answered onPayError(BAD_PARAMS, "参数错误"). Nothing goes
 * to a network.
 */
package com.jpay.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JPay {
    private static final int BAD_PARAMS = 1;
    private static final int UNPAID = 2;

    private static boolean testPaid;

    private JPay() {
    }

    public static JPay getIntance(Activity activity) {
        return new JPay();
    }

    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                        String sign, WxPayListener listener) {
        boolean complete = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign);
        boolean paid = complete && testPaid;
        if (paid) {
            testPaid = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!complete) {
                listener.onPayError(BAD_PARAMS, "参数错误");
            } else if (paid) {
                listener.onPaySuccess();
            } else {
                listener.onPayError(UNPAID, "未支付");
            }
        });
    }

    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }
}
