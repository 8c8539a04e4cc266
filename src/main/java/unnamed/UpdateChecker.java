/*
 * The callback is fixed at construction and receives every outcome of check(). versionInfo is
 * overwritten on each successful reply, even one that reports no update, so getVersionInfo()
 * returns null only before the first success.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zx.zhongguofazhipin2015081600001.application.AppContext;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;
import com.zx.zhongguofazhipin2015081600001.entity.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the portal for its newest version (act=version). A version above the installed one is
 * reported as onUpdateResult(0) and kept for getVersionInfo(); otherwise, or on a failure, the
 * callback gets a message.
 */
public class UpdateChecker {
    private final RequestCallback callback;
    private VersionInfo versionInfo;

    public UpdateChecker(RequestCallback callback) {
        this.callback = callback;
    }

    public void check() {
        Portal.get("version", new Portal.Callback(null) {
            @Override
            public void onResult(JSONObject result) throws JSONException {
                VersionInfo info = new VersionInfo();
                info.versionCode = result.getInt("versionCode");
                info.versionName = result.getString("versionName");
                info.downloadUrl = result.getString("downloadUrl");
                // optString lets a reply without a description still produce a VersionInfo with
                // empty text. The other three fields are required, and getInt or getString throws
                // JSONException when one is absent.
                info.description = result.optString("description");
                versionInfo = info;
                // The comparison is strictly greater, so equal codes, such as 5 against an
                // installed 5, count as up to date.
                if (info.versionCode > installedVersionCode()) {
                    callback.onUpdateResult(0);
                } else {
                    callback.showMessage("已是最新版本", 0);
                }
            }

            @Override
            public void onFailure(String reason) {
                callback.showMessage(reason, 1);
            }
        });
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    private static int installedVersionCode() {
        Context context = AppContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is looked up, so a missing package is turned into an
            // unchecked exception instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
