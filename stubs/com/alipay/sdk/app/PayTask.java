// Stand-in for the Alipay client's pay call (com.alipay.sdk.app.PayTask), a billing service that no
// registry serves: the Alipay app is not installed on this phone, so every order answers unpaid
// (result status 4000, the payment failed) and nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the order; answers the result status, a memo and the result. Called off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored here, whereas the Alipay SDK sends the order to
        // Alipay and can show a loading dialog while it waits.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝未安装");
        result.put("result", "");
        return result;
    }
}
