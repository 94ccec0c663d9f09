/*
 * Relay Activity that launches the wrapped Intent for a result and forwards the answer to
 * ActivityResultDispatcher.
 */
package com.dalmezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class BridgeActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultDispatcher.instance.dispatchResult(requestCode, resultCode, data);
        // Finishing right after forwarding takes the relay off the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        Intent startIntent = getIntent();
        Intent nextIntent = startIntent.getParcelableExtra("intent");
        // A missing extra yields request code 0, which nextRequestCode never hands out, so its
        // result matches no callback.
        int startCode = startIntent.getIntExtra("requestCode", 0);

        startActivityForResult(nextIntent, startCode);
    }
}
