/*
 * Loads the app-wide settings once, when the process starts, and publishes them through a static
 * instance that Portal and the pages read. getInstance returns null until this onCreate has run. A
 * key absent from the file leaves its String field null.
 */
package com.zx.zhongguofazhipin2015081600001.application;

import android.app.Application;

import com.zx.zhongguofazhipin2015081600001.entity.ModuleConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application. onCreate reads the settings file assets/config.properties, from which come the
 * module flags, the subsite code, the download address and the portal's address.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public final Properties settings = new Properties();
    public ModuleConfig moduleConfig;
    public String subsiteCode;
    public String downloadUrl;
    public String portalUrl;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            InputStream in = getAssets().open("config.properties");
            try {
                settings.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file stops the process at start-up instead of leaving every
            // setting null.
            throw new IllegalStateException("config.properties can't be read", e);
        }
        // ModuleConfig keeps this same Properties object, so it reads the settings exactly as
        // loaded here.
        moduleConfig = new ModuleConfig(settings);
        subsiteCode = settings.getProperty("subsite_code");
        downloadUrl = settings.getProperty("download_url");
        portalUrl = settings.getProperty("portal_url");
    }
}
