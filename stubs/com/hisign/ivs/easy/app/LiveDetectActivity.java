// Stand-in for Hisign IVS face liveness SDK (closed vendor SDK): its detection screen; there is no liveness engine here, so it answers at once with a failure result.
package com.hisign.ivs.easy.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LiveDetectActivity extends Activity {
    private static final int ERROR_ENGINE_UNAVAILABLE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle result = new Bundle();
        result.putInt("errorCode", ERROR_ENGINE_UNAVAILABLE);
        result.putString("errorMessage", "活体检测引擎不可用");
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
