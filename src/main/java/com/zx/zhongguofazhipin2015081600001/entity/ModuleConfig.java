/*
 * Answers, for each module, whether the settings turn it on. Every getter delegates to isOn with a
 * key identical to its own name after isModule. The Properties object is kept by reference, not
 * copied, so later changes to it show in later calls. Key spelling and case must match the
 * settings file exactly: module_shopC and module_shopc are different keys.
 */
package com.zx.zhongguofazhipin2015081600001.entity;

import java.util.Properties;

/**
 * Which modules the More page lists. Each flag is on when the settings say module_xxx=true; an
 * absent key is off. The flags are read from the settings at each call.
 */
public class ModuleConfig {
    private final Properties settings;

    /**
     * Shares the caller's Properties; AppContext passes its settings after loading them.
     */
    public ModuleConfig(Properties settings) {
        this.settings = settings;
    }

    /**
     * Boolean.parseBoolean gives true only for the word true, in any letter case. An absent key,
     * 1, yes or on all give false; for example, module_news=True turns news on, while
     * module_news=1 leaves it off.
     */
    private boolean isOn(String key) {
        return Boolean.parseBoolean(settings.getProperty(key));
    }

    /**
     * Each getter from here on reads its one key at call time. Adding a module means adding a
     * getter here and the matching key to the settings file.
     */
    public boolean isModule_contact_us() {
        return isOn("module_contact_us");
    }

    public boolean isModule_agent_join() {
        return isOn("module_agent_join");
    }

    public boolean isModule_help() {
        return isOn("module_help");
    }

    public boolean isModule_shop() {
        return isOn("module_shop");
    }

    public boolean isModule_enterprise() {
        return isOn("module_enterprise");
    }

    public boolean isModule_deal() {
        return isOn("module_deal");
    }

    public boolean isModule_user() {
        return isOn("module_user");
    }

    public boolean isModule_news() {
        return isOn("module_news");
    }

    public boolean isModule_shopC() {
        return isOn("module_shopC");
    }

    public boolean isModule_shopD() {
        return isOn("module_shopD");
    }

    public boolean isModule_enterprise_yellowpage() {
        return isOn("module_enterprise_yellowpage");
    }

    public boolean isModule_product() {
        return isOn("module_product");
    }

    public boolean isModule_department() {
        return isOn("module_department");
    }

    public boolean isModule_imagecollection() {
        return isOn("module_imagecollection");
    }

    public boolean isModule_imgtextcollection() {
        return isOn("module_imgtextcollection");
    }

    public boolean isModule_deal_supply() {
        return isOn("module_deal_supply");
    }

    public boolean isModule_deal_buy() {
        return isOn("module_deal_buy");
    }

    public boolean isModule_my_position() {
        return isOn("module_my_position");
    }

    public boolean isModule_join_us() {
        return isOn("module_join_us");
    }

    public boolean isModule_enterprise_culture() {
        return isOn("module_enterprise_culture");
    }

    /**
     * The key is spelled module_offcial_website, and the settings file must use that exact
     * spelling or the flag reads false.
     */
    public boolean isModule_offcial_website() {
        return isOn("module_offcial_website");
    }

    /**
     * Likewise the key is module_onekey_dail, exactly as written.
     */
    public boolean isModule_onekey_dail() {
        return isOn("module_onekey_dail");
    }

    public boolean isModule_weather() {
        return isOn("module_weather");
    }

    public boolean isModule_shopB() {
        return isOn("module_shopB");
    }

    public boolean isModule_video() {
        return isOn("module_video");
    }

    public boolean isModule_cart() {
        return isOn("module_cart");
    }

    public boolean isModule_vote() {
        return isOn("module_vote");
    }

    public boolean isModule_bbs() {
        return isOn("module_bbs");
    }

    public boolean isModule_category() {
        return isOn("module_category");
    }

    public boolean isModule_aptitudes() {
        return isOn("module_aptitudes");
    }

    /**
     * homeA through homeN are separate keys, each read on its own; nothing here stops several of
     * them from being on at once.
     */
    public boolean isModule_homeA() {
        return isOn("module_homeA");
    }

    public boolean isModule_homeB() {
        return isOn("module_homeB");
    }

    public boolean isModule_homeC() {
        return isOn("module_homeC");
    }

    public boolean isModule_homeD() {
        return isOn("module_homeD");
    }

    public boolean isModule_homeE() {
        return isOn("module_homeE");
    }

    public boolean isModule_homeF() {
        return isOn("module_homeF");
    }

    public boolean isModule_homeG() {
        return isOn("module_homeG");
    }

    public boolean isModule_homeH() {
        return isOn("module_homeH");
    }

    public boolean isModule_homeI() {
        return isOn("module_homeI");
    }

    public boolean isModule_homeJ() {
        return isOn("module_homeJ");
    }

    public boolean isModule_homeK() {
        return isOn("module_homeK");
    }

    public boolean isModule_homeL() {
        return isOn("module_homeL");
    }

    public boolean isModule_homeM() {
        return isOn("module_homeM");
    }

    public boolean isModule_homeN() {
        return isOn("module_homeN");
    }

    public boolean isModule_group() {
        return isOn("module_group");
    }

    public boolean isModule_chat() {
        return isOn("module_chat");
    }

    public boolean isModule_album() {
        return isOn("module_album");
    }
}
