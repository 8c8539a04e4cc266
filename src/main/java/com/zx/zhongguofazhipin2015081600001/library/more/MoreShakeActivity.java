/*
 * The accelerometer is listened to only between onResume and onPause. Each reading is turned into
 * a magnitude in units of gravity. The asked flag is shared by the sensor callback and the request
 * callback, so that at most one request is ever in flight. The first reading above SHAKE_G sets
 * the flag and calls the portal's "shake" action. A success returns the message and finishes,
 * while a failure clears the flag so that a later shake can try again.
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits for a shake of the device, then fetches a message from the portal and hands it back under
 * "result" with RESULT_OK.
 */
public class MoreShakeActivity extends Activity implements SensorEventListener {
    /** A shake is an acceleration beyond this many times gravity. */
    private static final float SHAKE_G = 2.5f;

    private SensorManager sensorManager;
    private boolean asked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_text);
        ((TextView) findViewById(R.id.more_text)).setText(R.string.more_shake_hint);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause stops readings, and so stops requests,
        // while the screen is hidden.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // A device lying still reads about 1. For example, (1, 0, 9.8) gives about 1.005 and
        // returns below. (30, 12, 9.8) gives sqrt(1140.04) ≈ 33.76 / 9.81 ≈ 3.44, which is above
        // 2.5.
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        // The asked check drops every further shake while a request is pending or after a success.
        if (asked || g <= SHAKE_G) {
            return;
        }
        asked = true;
        Portal.get("shake", new Portal.Callback(this) {
            @Override
            public void onResult(JSONObject result) throws JSONException {
                setResult(RESULT_OK, new Intent().putExtra("result", result.getString("message")));
                finish();
            }

            @Override
            public void onFailure(String reason) {
                super.onFailure(reason);
                // The base onFailure runs first; clearing asked afterwards lets the next strong
                // reading send a new request.
                asked = false;
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
