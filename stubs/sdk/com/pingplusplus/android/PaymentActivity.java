/*
 * Stand-in for the Ping++ payment SDK's PaymentActivity (com.pingplusplus.android.PaymentActivity);
 * the SDK is served by no registry here. This is a billing stand-in: it never pays and reaches no
 * wallet app or payment server. Started with a charge (a JSON string under EXTRA_CHARGE), it
 * answers at once with RESULT_OK and the extras the SDK's callers read: pay_result "fail", with
 * error_msg "channel_returns_fail" (no payment channel here), or "invalid_charge" when the charge is
 * missing or not a JSON object with a channel. Only a test's own call of setTestPayResult can make it
 * answer another pay_result, such as "success" or "cancel".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String testPayResult;

    /** For tests only: the pay_result the next payments answer with; null restores "fail". */
    public static void setTestPayResult(String payResult) {
        testPayResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        PingppLog.d("charge: " + charge);
        String channel = null;
        try {
            channel = charge == null ? null : new JSONObject(charge).optString("channel", null);
        } catch (JSONException ignored) {
        }
        Intent data = new Intent();
        if (channel == null || channel.isEmpty()) {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "invalid_charge");
            data.putExtra("extra_msg", "charge is not a JSON object with a channel");
        } else if (testPayResult != null) {
            data.putExtra("pay_result", testPayResult);
            data.putExtra("error_msg", "");
            data.putExtra("extra_msg", "");
        } else {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "channel_returns_fail");
            data.putExtra("extra_msg", "no payment channel on this device: " + channel);
        }
        PingppLog.d("pay_result: " + data.getStringExtra("pay_result"));
        setResult(RESULT_OK, data);
        finish();
    }
}
