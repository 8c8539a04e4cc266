/*
 * parseBoolean is true only for "true" in any letter case, so a missing or misspelt property hides
 * the button.
 */
package unnamed;

import com.zx.zhongguofazhipin2015081600001.application.AppContext;

/**
 * Title bar settings: show_back_button in the settings file.
 */
public class NavigationConfig {
    public static boolean showBackButton() {
        return Boolean.parseBoolean(AppContext.getInstance().settings.getProperty("show_back_button"));
    }
}
