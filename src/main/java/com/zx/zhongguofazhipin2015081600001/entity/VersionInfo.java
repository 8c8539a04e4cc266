/*
 * Carries one offered version. It is Serializable so it can be stored in the update dialog's
 * argument Bundle.
 */
package com.zx.zhongguofazhipin2015081600001.entity;

import java.io.Serializable;

/**
 * The newest version the portal offers (act=version).
 */
public class VersionInfo implements Serializable {
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String description;
}
