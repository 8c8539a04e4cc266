/*
 * Shows a DialogFragment built from a VersionInfo. The version travels in the fragment's
 * arguments, so a dialog re-created after rotation rebuilds from the same data. The positive
 * button hands the download address to whichever app handles a view Intent for it; the negative
 * one only closes the dialog.
 */
package com.zx.zhongguofazhipin2015081600001.base.support.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.entity.VersionInfo;

/**
 * Offers a new version: its name and description, a button that opens its download address and a
 * button for later.
 */
public class UpdateDialogHelper {

    public static void show(Activity activity, FragmentManager manager, VersionInfo versionInfo,
                            boolean cancelable) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable("versionInfo", versionInfo);
        dialog.setArguments(args);
        // With cancelable false, the back key and taps outside do not close the dialog; only the
        // two buttons do.
        dialog.setCancelable(cancelable);
        dialog.show(manager, "update");
    }

    public static class UpdateDialog extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final VersionInfo info = (VersionInfo) getArguments().getSerializable("versionInfo");
            // update_title must take one format argument, which receives versionName.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.update_title, info.versionName))
                    .setMessage(info.description)
                    .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
                        }
                    })
                    .setNegativeButton(R.string.update_later, null)
                    .create();
        }
    }
}
