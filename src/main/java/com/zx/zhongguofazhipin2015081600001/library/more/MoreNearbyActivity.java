/*
 * Requires fine location permission before anything else. Once it is granted, showNearby takes the
 * last fix the device already has, GPS before network, and sends its coordinates as the nearby
 * request. It fills the list with title and distance rows in the order the portal returns them. No
 * new fix is requested, so a device without a cached fix shows a toast and an empty list.
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;

/**
 * Lists the portal's enterprises nearest to the last known location first, with their distance.
 */
public class MoreNearbyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_list);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            showNearby();
        } else {
            // The answer arrives in onRequestPermissionsResult, and the list fills only if the
            // user grants the permission there.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the request is interrupted. A refusal or an empty result
        // leaves the page blank, with no message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showNearby();
        }
    }

    private void showNearby() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only cached fixes are used: GPS is tried first, and the network provider only when GPS
        // has none.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            ToastUtil.show(this, getString(R.string.more_nearby_none));
            return;
        }
        // Latitude and longitude go as decimal strings from String.valueOf, for example 39.9 and
        // 116.4.
        Portal.get("nearby", new Portal.Callback(this) {
            @Override
            public void onResult(JSONObject result) throws JSONException {
                JSONArray list = result.getJSONArray("list");
                List<String> rows = new ArrayList<String>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // Each row reads, for example, a title, two spaces, then 350米 for a distance
                    // of 350.
                    rows.add(item.getString("title") + "  " + item.getLong("distance") + "米");
                }
                ((ListView) findViewById(R.id.more_list)).setAdapter(new ArrayAdapter<String>(
                        MoreNearbyActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        }, "lat", String.valueOf(location.getLatitude()), "lng", String.valueOf(location.getLongitude()));
    }
}
