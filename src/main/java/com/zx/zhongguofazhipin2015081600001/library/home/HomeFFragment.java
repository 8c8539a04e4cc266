/*
 * Assembles a home screen from a banner pager and a hot-products module in style B, and binds the
 * action-bar search and QR buttons. onCreate adds the modules on first creation only, into the
 * home_layout container of the view that onCreateView inflates. The scan button launches the
 * capture activity with request code 100. onActivityResult matches that code and forwards the scan
 * extras to the message-display activity, so the two places must agree.
 */
package com.zx.zhongguofazhipin2015081600001.library.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.MyFragment;
import com.zx.zhongguofazhipin2015081600001.library.home.modules.HotProductsFragment;
import com.zx.zhongguofazhipin2015081600001.library.home.modules.ViewPagerFragment;

public class HomeFFragment extends MyFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the child fragment manager restores the modules itself.
        if (savedInstanceState != null) {
            return;
        }

        // Both modules are added in one transaction on the child manager, which keeps them tied to
        // this fragment's lifecycle.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        {
            // The pager is added before the product list, so it is attached first in the shared
            // container.
            ft.add(R.id.home_layout, ViewPagerFragment.newInstance());
            ft.add(R.id.home_layout, HotProductsFragment.newInstance(HotProductsFragment.Style.B.toString()));
        }
        ft.commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework attaches the returned view, so attachToRoot stays false. The layout must
        // contain home_layout.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }


    @Override
    protected boolean bindSearchButton(TextView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The activity is resolved by class name. A missing class is printed and the
                    // click has no effect.
                    Intent intent = new Intent(getActivity(),
                            Class.forName("com.zx.zhongguofazhipin2015081600001.library.more.MoreSearchActivity"));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    @Override
    protected boolean bindScanButton(ImageButton button) {
        button.setImageResource(R.drawable.action_bar_qr);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getActivity(),
                            Class.forName("com.google.zxing.CaptureActivity"));
                    // This is the fragment's own startActivityForResult, so the reply comes to
                    // onActivityResult below with code 100.
                    startActivityForResult(intent, 100);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled scans and results for any other request code fall through untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            try {
                Intent in = new Intent(getActivity(),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.more.MoreMessageShowActivity"));
                // The extras are forwarded unchanged, so the display activity depends on the
                // capture activity's key names.
                in.putExtras(intent.getExtras());
                startActivity(in);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

}
