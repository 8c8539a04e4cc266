/*
 * Builds the "more" screen: it inflates a layout with fixed entry rows and labels, plus a pool of
 * 48 slot labels that it fills in order with the modules switched on in the app's module
 * configuration. onCreateView and addNavItem share navLabels and navIndex, so the views must be
 * bound and navIndex reset before any addNavItem call. Each filled slot either starts its target
 * Activity directly or hands the class name to HomeIntentActivity. Results from the scan and shake
 * screens come back through onActivityResult and go on to MoreMessageShowActivity. Update checks
 * run through an UpdateChecker that calls back into onUpdateResult and showMessage via
 * RequestCallback.
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.application.AppContext;
import com.zx.zhongguofazhipin2015081600001.base.common.HomeIntentActivity;
import com.zx.zhongguofazhipin2015081600001.base.common.ProgressWebViewActivity;
import com.zx.zhongguofazhipin2015081600001.base.core.MyFragment;
import com.zx.zhongguofazhipin2015081600001.entity.VersionInfo;

import unnamed.ActivityTransitions;
import unnamed.LogHelper;
import unnamed.NavigationConfig;
import unnamed.RequestCallback;
import unnamed.ShareUtil;
import unnamed.ToastUtil;
import unnamed.UpdateChecker;

/**
 * Acts as the RequestCallback passed to UpdateChecker, so update results reach onUpdateResult and
 * showMessage on this instance.
 */
public class MoreFragment extends MyFragment implements
        RequestCallback {
    /**
     * These rows and the labels below are bound in onCreateView and compared by reference in
     * clickListener, so they stay null until the view has been inflated.
     */
    private RelativeLayout scanLayout;
    private RelativeLayout shakeLayout;
    private RelativeLayout nearbyLayout;
    private RelativeLayout searchLayout;
    /**
     * checkUpdateLabel is wired to clickListener but never placed in navLabels, so addNavItem can
     * never replace its handler.
     */
    private TextView checkUpdateLabel;
    /**
     * Besides using clickListener, these three labels are slots 0, 1 and 2 of navLabels, so
     * addNavItem may overwrite their text, icon and click handler.
     */
    private TextView contactUsLabel;
    private TextView agentJoinLabel;
    private TextView faqLabel;
    private TextView versionText;

    /**
     * Forty-five labels are bound to ids textView_5 through textView_49 and become navLabels slots
     * 3 through 47. They get a click handler only when addNavItem assigns one.
     */
    private TextView navLabel5;
    private TextView navLabel6;
    private TextView navLabel7;
    private TextView navLabel8;
    private TextView navLabel9;
    private TextView navLabel10;
    private TextView navLabel11;
    private TextView navLabel12;
    private TextView navLabel13;
    private TextView navLabel14;
    private TextView navLabel15;
    private TextView navLabel16;
    private TextView navLabel17;
    private TextView navLabel18;
    private TextView navLabel19;
    private TextView navLabel20;
    private TextView navLabel21;
    private TextView navLabel22;
    private TextView navLabel23;
    private TextView navLabel24;
    private TextView navLabel25;
    private TextView navLabel26;
    private TextView navLabel27;
    private TextView navLabel28;
    private TextView navLabel29;
    private TextView navLabel30;
    private TextView navLabel31;
    private TextView navLabel32;
    private TextView navLabel33;
    private TextView navLabel34;
    private TextView navLabel35;
    private TextView navLabel36;
    private TextView navLabel37;
    private TextView navLabel38;
    private TextView navLabel39;
    private TextView navLabel40;
    private TextView navLabel41;
    private TextView navLabel42;
    private TextView navLabel43;
    private TextView navLabel44;
    private TextView navLabel45;
    private TextView navLabel46;
    private TextView navLabel47;
    private TextView navLabel48;
    private TextView navLabel49;

    /**
     * Pool of slots filled in order by addNavItem. The 3 fixed labels plus the 45 numbered ones
     * give exactly 48, so at most 48 addNavItem calls fit per view creation, and a 49th would
     * index past the end.
     */
    private TextView navLabels[] = new TextView[48];
    /**
     * Index of the last filled slot, where -1 means no slot is filled. addNavItem pre-increments
     * it, so the first call writes slot 0.
     */
    private int navIndex = -1;

    /**
     * A new checker is created on each tap of the update label. onUpdateResult reads whichever
     * checker was created last, and its null check covers a callback that arrives before any tap.
     */
    private UpdateChecker updateChecker;

    /**
     * Shared handler for the fixed rows and labels. Each branch compares the clicked view by
     * reference against a bound field, so it only matches after onCreateView has assigned those
     * fields.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == scanLayout) {
                Intent intent = new Intent(getActivity(),
                        CaptureActivity.class);
                // Request code 100 marks a scan. onActivityResult never looks at the code, so scan
                // and shake results are handled the same way.
                startActivityForResult(intent, 100);
            }
            // The shake screen is started for a result under code 0, and that result is forwarded
            // exactly like a scan result.
            if (v == shakeLayout) {
                Intent intent = new Intent(getActivity(),
                        MoreShakeActivity.class);
                startActivityForResult(intent, 0);
            }
            // This branch only fires while slot 1 is unfilled. Once addNavItem fills slot 1, its
            // own listener replaces clickListener on this label.
            if (v == agentJoinLabel) {
                Intent intent = new Intent(getActivity(),
                        MoreAgentActivity.class);
                startActivity(intent);
                // Of the fixed entries, only agent-join applies ActivityTransitions after
                // starting; the others start without it.
                ActivityTransitions.apply(getActivity());
            }
            if (v == searchLayout) {
                Intent intent = new Intent(getActivity(),
                        MoreSearchActivity.class);
                startActivity(intent);
            }
            if (v == checkUpdateLabel) {
                // The fragment itself is the callback target. The new checker overwrites the
                // field, so a result from an earlier check would read the newer checker's data.
                updateChecker = new UpdateChecker(MoreFragment.this);
                updateChecker.check();
            }
            if (v == nearbyLayout) {
                Intent intent = new Intent(getActivity(),
                        MoreNearbyActivity.class);
                startActivity(intent);
            }
            // Reached only while slot 2 is unfilled, for the same reason as the agent-join branch.
            if (v == faqLabel) {
                Intent intent = new Intent(getActivity(),
                        ProgressWebViewActivity.class);
                // The page address ends with the current subsite code from AppContext, read at tap
                // time rather than when the view is created.
                intent.putExtra("url",
                        "http://portal.example/mobile.do?act=sysConfigView&content=content&alias=FAQ&subsiteCode="
                        + AppContext.getInstance().subsiteCode);
                startActivity(intent);
            }
            // Reached only while slot 0 is unfilled; otherwise addNavItem's listener handles taps
            // on this label.
            if (v == contactUsLabel) {
                Intent intent = new Intent(getActivity(),
                        MoreContactUsActivity.class);
                startActivity(intent);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every view, wires the fixed handlers, and maps the 48 slot labels into navLabels. It
     * then walks the module flags in a fixed order and calls addNavItem for each enabled module.
     * The first enabled module takes slot 0, which is the contact label. Example: with contact-us
     * off but agent-join and help on, agent-join's text and handler land on the contact label
     * (slot 0), and help lands on the agent label (slot 1), replacing clickListener on both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 初始化
        navIndex = -1;

        // 设置布局id
        View view = inflater
                .inflate(R.layout.more_fragment, container, false);

        // 布局赋值
        scanLayout = (RelativeLayout) view
                .findViewById(R.id.more_scan_relativelayout);
        shakeLayout = (RelativeLayout) view
                .findViewById(R.id.more_shake_relativelayout);
        nearbyLayout = (RelativeLayout) view
                .findViewById(R.id.more_nearby_relativelayout);
        searchLayout = (RelativeLayout) view
                .findViewById(R.id.more_search_relativelayout);
        // Ids textView_1 to textView_4 map to update, contact, agent-join and FAQ in that order.
        // textView_1 stays out of navLabels, while the other three become slots 0 to 2.
        checkUpdateLabel = (TextView) view.findViewById(R.id.textView_1);
        contactUsLabel = (TextView) view.findViewById(R.id.textView_2);
        agentJoinLabel = (TextView) view.findViewById(R.id.textView_3);
        faqLabel = (TextView) view.findViewById(R.id.textView_4);
        versionText = (TextView) view.findViewById(R.id.more_version);

        navLabel5 = (TextView) view.findViewById(R.id.textView_5);
        navLabel6 = (TextView) view.findViewById(R.id.textView_6);
        navLabel7 = (TextView) view.findViewById(R.id.textView_7);
        navLabel8 = (TextView) view.findViewById(R.id.textView_8);
        navLabel9 = (TextView) view.findViewById(R.id.textView_9);
        navLabel10 = (TextView) view.findViewById(R.id.textView_10);
        navLabel11 = (TextView) view.findViewById(R.id.textView_11);
        navLabel12 = (TextView) view.findViewById(R.id.textView_12);
        navLabel13 = (TextView) view.findViewById(R.id.textView_13);
        navLabel14 = (TextView) view.findViewById(R.id.textView_14);
        navLabel15 = (TextView) view.findViewById(R.id.textView_15);
        navLabel16 = (TextView) view.findViewById(R.id.textView_16);
        navLabel17 = (TextView) view.findViewById(R.id.textView_17);
        navLabel18 = (TextView) view.findViewById(R.id.textView_18);
        navLabel19 = (TextView) view.findViewById(R.id.textView_19);
        navLabel20 = (TextView) view.findViewById(R.id.textView_20);
        navLabel21 = (TextView) view.findViewById(R.id.textView_21);
        navLabel22 = (TextView) view.findViewById(R.id.textView_22);
        navLabel23 = (TextView) view.findViewById(R.id.textView_23);
        navLabel24 = (TextView) view.findViewById(R.id.textView_24);
        navLabel25 = (TextView) view.findViewById(R.id.textView_25);
        navLabel26 = (TextView) view.findViewById(R.id.textView_26);
        navLabel27 = (TextView) view.findViewById(R.id.textView_27);
        navLabel28 = (TextView) view.findViewById(R.id.textView_28);
        navLabel29 = (TextView) view.findViewById(R.id.textView_29);
        navLabel30 = (TextView) view.findViewById(R.id.textView_30);
        navLabel31 = (TextView) view.findViewById(R.id.textView_31);
        navLabel32 = (TextView) view.findViewById(R.id.textView_32);
        navLabel33 = (TextView) view.findViewById(R.id.textView_33);
        navLabel34 = (TextView) view.findViewById(R.id.textView_34);
        navLabel35 = (TextView) view.findViewById(R.id.textView_35);
        navLabel36 = (TextView) view.findViewById(R.id.textView_36);
        navLabel37 = (TextView) view.findViewById(R.id.textView_37);
        navLabel38 = (TextView) view.findViewById(R.id.textView_38);
        navLabel39 = (TextView) view.findViewById(R.id.textView_39);
        navLabel40 = (TextView) view.findViewById(R.id.textView_40);
        navLabel41 = (TextView) view.findViewById(R.id.textView_41);
        navLabel42 = (TextView) view.findViewById(R.id.textView_42);
        navLabel43 = (TextView) view.findViewById(R.id.textView_43);
        navLabel44 = (TextView) view.findViewById(R.id.textView_44);
        navLabel45 = (TextView) view.findViewById(R.id.textView_45);
        navLabel46 = (TextView) view.findViewById(R.id.textView_46);
        navLabel47 = (TextView) view.findViewById(R.id.textView_47);
        navLabel48 = (TextView) view.findViewById(R.id.textView_48);
        navLabel49 = (TextView) view.findViewById(R.id.textView_49);

        // Set once per view creation and not refreshed after an update check.
        versionText.setText("当前版本：" + com.beanu.arad.a.a.a_3.c());

        // 控件监听器
        scanLayout.setOnClickListener(clickListener);
        shakeLayout.setOnClickListener(clickListener);
        nearbyLayout.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);
        checkUpdateLabel.setOnClickListener(clickListener);
        agentJoinLabel.setOnClickListener(clickListener);
        faqLabel.setOnClickListener(clickListener);
        // These three labels get clickListener here, but addNavItem runs later in this method.
        // When it fills slots 0 to 2, it replaces this listener, so for those labels the module
        // list decides the action.
        contactUsLabel.setOnClickListener(clickListener);

        // 配置更多页面标签
        navLabels[0] = contactUsLabel;
        // The slot order fixes where each enabled module appears. The array is refilled on every
        // onCreateView because the label views are new each time.
        navLabels[1] = agentJoinLabel;
        navLabels[2] = faqLabel;
        navLabels[3] = navLabel5;
        navLabels[4] = navLabel6;
        navLabels[5] = navLabel7;
        navLabels[6] = navLabel8;
        navLabels[7] = navLabel9;
        navLabels[8] = navLabel10;
        navLabels[9] = navLabel11;
        navLabels[10] = navLabel12;
        navLabels[11] = navLabel13;
        navLabels[12] = navLabel14;
        navLabels[13] = navLabel15;
        navLabels[14] = navLabel16;
        navLabels[15] = navLabel17;
        navLabels[16] = navLabel18;
        navLabels[17] = navLabel19;
        navLabels[18] = navLabel20;
        navLabels[19] = navLabel21;
        navLabels[20] = navLabel22;
        navLabels[21] = navLabel23;
        navLabels[22] = navLabel24;
        navLabels[23] = navLabel25;
        navLabels[24] = navLabel26;
        navLabels[25] = navLabel27;
        navLabels[26] = navLabel28;
        navLabels[27] = navLabel29;
        navLabels[28] = navLabel30;
        navLabels[29] = navLabel31;
        navLabels[30] = navLabel32;
        navLabels[31] = navLabel33;
        navLabels[32] = navLabel34;
        navLabels[33] = navLabel35;
        navLabels[34] = navLabel36;
        navLabels[35] = navLabel37;
        navLabels[36] = navLabel38;
        navLabels[37] = navLabel39;
        navLabels[38] = navLabel40;
        navLabels[39] = navLabel41;
        navLabels[40] = navLabel42;
        navLabels[41] = navLabel43;
        navLabels[42] = navLabel44;
        navLabels[43] = navLabel45;
        navLabels[44] = navLabel46;
        navLabels[45] = navLabel47;
        navLabels[46] = navLabel48;
        navLabels[47] = navLabel49;

        // Flags are read from the shared AppContext module config on every view creation. Each
        // true flag takes the next free slot, and each false one leaves that slot for the next
        // enabled module.
        if (AppContext.getInstance().moduleConfig.isModule_contact_us()) {
            addNavItem(getString(R.string.nav_indexAA), MoreContactUsActivity.class,
                    R.drawable.more_icon_aa);
        }
        if (AppContext.getInstance().moduleConfig.isModule_agent_join()) {
            addNavItem(getString(R.string.nav_indexP), MoreAgentActivity.class,
                    R.drawable.more_icon_p);
        }
        // Whether this target starts directly or through HomeIntentActivity is decided at click
        // time by addNavItem's Activity check.
        if (AppContext.getInstance().moduleConfig.isModule_help()) {
            addNavItem(getString(R.string.nav_indexO), MoreHelpFragment.class,
                    R.drawable.more_icon_o);
        }

        // 模块页面按类名加载，找不到的模块单独跳过
        if (AppContext.getInstance().moduleConfig.isModule_shop()) {
            // Class.forName runs while the arguments are evaluated, before addNavItem is entered.
            // A missing class therefore throws before navIndex moves: the stack trace is printed,
            // the module gets no slot, and the remaining flags are still checked.
            try {
                addNavItem(
                        getString(R.string.nav_indexA),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.shop.IndexShopFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Each remaining module repeats the same pattern: check the flag, look up the class by its
        // fully qualified name, then call addNavItem with its string and icon. The order of these
        // blocks is the order of the slots.
        if (AppContext.getInstance().moduleConfig.isModule_enterprise()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexB),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.enterprise.EnterpriseFragment"),
                        R.drawable.more_icon_b);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_deal()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexC),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.deal.DealFragment"),
                        R.drawable.more_icon_c);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_user()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexD),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.user.IndexUserFragment"),
                        R.drawable.more_icon_w);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_news()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexF),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.news.IndexNewsFragment"),
                        R.drawable.more_icon_f);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // This shop variant, the next one and the later shopB entry reuse the first shop entry's
        // more_icon_a, so only their label text tells them apart.
        if (AppContext.getInstance().moduleConfig.isModule_shopC()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexG),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.shopviewpagerstyle.IndexShopCFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_shopD()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexH),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.unnomalliststyle.IndexShopDFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_enterprise_yellowpage()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexI),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.enterprise.EnterpriseCompanyFragment"),
                        R.drawable.more_icon_i);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The product and deal-supply flags both resolve to the same class. With both enabled, two
        // slots open the same page under different labels and icons.
        if (AppContext.getInstance().moduleConfig.isModule_product()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexJ),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.deal.DealSupplyFragment"),
                        R.drawable.more_icon_j);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_department()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexQ),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.department.DepartmentFragment"),
                        R.drawable.more_icon_q);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_imagecollection()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexR),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.imagecollection.ImageCollectionFragment"),
                        R.drawable.more_icon_r);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_imgtextcollection()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexS),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.imgtextcollection.ImgTextCollectionFragment"),
                        R.drawable.more_icon_s);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_deal_supply()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexT),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.deal.DealSupplyFragment"),
                        R.drawable.more_icon_t);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_deal_buy()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexU),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.deal.DealBuyFragment"),
                        R.drawable.more_icon_u);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_my_position()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexV),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.myposition.MyPositionFragment"),
                        R.drawable.more_icon_v);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_join_us()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexW),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.joinus.JoinUsFragment"),
                        R.drawable.more_icon_join_us);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_enterprise_culture()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexX),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.enterpriseculture.EnterpriseCultureFragment"),
                        R.drawable.more_icon_x);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_offcial_website()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexY),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.officalwebsite.OfficalWebsiteFragment"),
                        R.drawable.more_icon_y);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_onekey_dail()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexZ),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.dail.DailFragment"),
                        R.drawable.more_icon_z);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_weather()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAB),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.weather.WeatherFragment"),
                        R.drawable.more_icon_ab);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_shopB()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAC),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.shopmodulecstyle.IndexShopBFragment"),
                        R.drawable.more_icon_a);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_video()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAD),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.video.VideoFragment"),
                        R.drawable.more_icon_ad);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Class names are resolved from string literals. Renaming or moving a module class
        // therefore shows up only at run time, as a printed ClassNotFoundException and a missing
        // slot.
        if (AppContext.getInstance().moduleConfig.isModule_cart()) {
            try {
                addNavItem(getString(R.string.nav_indexAE),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.cart.CartFragment2"),
                        R.drawable.more_icon_ae);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_vote()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAG),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.vote.VoteFragment"),
                        R.drawable.more_icon_ag);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_bbs()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAH),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.BBSHomeFragment"),
                        R.drawable.more_icon_ah);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_category()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAI),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.classify.ModuleClassifyFragment"),
                        R.drawable.more_icon_ai);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_aptitudes()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAJ),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.AptitudesFragment"),
                        R.drawable.more_icon_aj);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The home-layout flags A through N each add one slot. Together with all the modules
        // above, they share the single 48-slot pool, counted in block order.
        if (AppContext.getInstance().moduleConfig.isModule_homeA()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBA),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeAFragment"),
                        R.drawable.more_icon_ba);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeB()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBB),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeBFragment"),
                        R.drawable.more_icon_bb);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeC()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBC),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeCFragment"),
                        R.drawable.more_icon_bc);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeD()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBD),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeDFragment"),
                        R.drawable.more_icon_bd);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeE()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBE),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeEFragment"),
                        R.drawable.more_icon_be);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeF()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBF),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeFFragment"),
                        R.drawable.more_icon_bf);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeG()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBG),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeGFragment"),
                        R.drawable.more_icon_bg);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeH()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBH),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeHFragment"),
                        R.drawable.more_icon_bh);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeI()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBI),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeIFragment"),
                        R.drawable.more_icon_bi);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeJ()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBJ),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeJFragment"),
                        R.drawable.more_icon_bj);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeK()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBK),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeKFragment"),
                        R.drawable.more_icon_bk);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeL()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBL),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeLFragment"),
                        R.drawable.more_icon_bl);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeM()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBM),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeMFragment"),
                        R.drawable.more_icon_bm);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_homeN()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexBN),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.home.HomeNFragment"),
                        R.drawable.more_icon_bn);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_group()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAK),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.library.groupbuy.GroupBuyFragment"),
                        R.drawable.more_icon_ak);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (AppContext.getInstance().moduleConfig.isModule_chat()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAL),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.chat.RongChatListFragment"),
                        R.drawable.more_icon_al);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Album is the last flag checked, so when enabled it sits in the slot right after every
        // other enabled module.
        if (AppContext.getInstance().moduleConfig.isModule_album()) {
            try {
                addNavItem(
                        getString(R.string.nav_indexAM),
                        Class.forName("com.zx.zhongguofazhipin2015081600001.base.model.album.AlbumFragment"),
                        R.drawable.more_icon_am);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Only filled slots were made visible here. Unfilled numbered labels keep whatever text
        // and visibility the layout gives them.
        return view;
    }

    /**
     * Takes the next free slot, sets its text, click handler and top icon, and makes it visible.
     * The caller resolves text and icon first, and pageClass must be a usable Class, since its
     * name and type are read at click time.
     */
    private void addNavItem(String text, final Class pageClass, int icon) {
        navIndex++;

        // On slots 0 to 2 these calls replace the fixed label's layout text and the clickListener
        // set earlier in onCreateView.
        navLabels[navIndex].setText(text);
        navLabels[navIndex].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At click time, a pageClass that is Activity or a subclass of it is started
                // directly. Any other class is hosted by HomeIntentActivity, which receives only
                // the class name.
                if (Activity.class.isAssignableFrom(pageClass)) {
                    Intent intent = new Intent(getActivity(), pageClass);
                    startActivity(intent);
                    ActivityTransitions.apply(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(),
                            HomeIntentActivity.class);
                    // getName yields the same fully qualified string that onCreateView passed to
                    // Class.forName, so the receiver can load the class again by name.
                    intent.putExtra("className", pageClass.getName());
                    startActivity(intent);
                    ActivityTransitions.apply(getActivity());
                }
            }
        });
        // Makes sure every filled slot is shown, whatever visibility the layout gave the label.
        navLabels[navIndex].setVisibility(View.VISIBLE);
        // The icon goes in the top position above the text, and the left, right and bottom
        // positions stay empty. The resource id is resolved through the fragment's Resources when
        // the slot is filled.
        navLabels[navIndex].setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(icon), null, null);
    }

    /**
     * Handles the result of both screens started for a result, scan (100) and shake (0), without
     * checking which one returned. Any RESULT_OK result is passed on, and cancelled results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs an empty message on every result, whatever its request code or result code.
        LogHelper.log("");
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(),
                    MoreMessageShowActivity.class);
            // Copies every extra from the returned intent into the new one, so
            // MoreMessageShowActivity sees exactly what the scan or shake screen returned.
            intent.putExtras(data.getExtras());
            startActivity(intent);
        }
    }

    // 返回这个界面的标题
    @Override
    protected String getTitle() {
        // The title is the nav_indexE string, read through the fragment's resources, so the
        // fragment must be attached when this is called.
        return getResources().getString(R.string.nav_indexE);
    }

    /**
     * Called back by UpdateChecker through RequestCallback. Only request code 0 is handled; any
     * other code falls through the switch and does nothing.
     */
    @Override
    public void onUpdateResult(int requestCode) {
        // When the fragment is not resumed, the result is dropped and not kept for later, so no
        // dialog appears over another screen.
        if (!isResumed()) {
            return; // 当前没有显示，则不执行操作
        }
        switch (requestCode) {
            case 0: {
                // updateChecker is set only by tapping the update label, so a callback that
                // arrives while it is still null skips the dialog.
                if (updateChecker != null) {
                    VersionInfo versionInfo = updateChecker.getVersionInfo();
                    // Hands the activity, the fragment manager and the checker's VersionInfo to
                    // the dialog helper, which takes over from here.
                    com.zx.zhongguofazhipin2015081600001.base.support.update.UpdateDialogHelper.show(
                            getActivity(), getFragmentManager(), versionInfo,
                            true);
                }
                break;
            }
        }
    }

    /**
     * Shows msg as a toast only while the fragment is resumed. The type argument is ignored, so
     * every kind of message looks the same.
     */
    @Override
    public void showMessage(String msg, int type) {
        if (!isResumed()) {
            return;
        }

        ToastUtil.show(getActivity(), msg);

    }

    /**
     * Wires the back button to the host activity's back handling when NavigationConfig allows it,
     * and reports whether it did so.
     */
    @Override
    protected boolean bindBackButton(ImageButton backButton) {
        if (NavigationConfig.showBackButton()) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 返回
                    getActivity().onBackPressed();
                }
            });
            return true;
        }
        // With the setting off, the button gets no listener and false is returned.
        return false;
    }

    @Override
    protected boolean bindShareButton(ImageButton shareButton) {
        // Replaces the button image with the share icon before wiring the listener.
        shareButton.setImageResource(R.drawable.ic_more_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享应用
                String subject = getActivity().getResources().getString(
                        R.string.app_name);
                // The shared text is the app name, a download-address label and AppContext's
                // download URL, read at click time. The subject is the app name alone.
                String content = getActivity().getResources().getString(
                        R.string.app_name)
                        + "下载地址：" + AppContext.getInstance().downloadUrl;
                // ShareUtil receives the activity as context along with the subject and text built
                // above.
                ShareUtil.shareText(getActivity(), subject, content);
            }
        });
        // Returns true unconditionally, unlike bindBackButton, because this button is always
        // wired.
        return true;
    }
}
