/*
 * UpdateChecker calls one of these per check; the int it passes to showMessage is 0 when up to
 * date and 1 on failure.
 */
package unnamed;

/**
 * How a background request (such as UpdateChecker) reports back to the screen that started it.
 */
public interface RequestCallback {
    void onUpdateResult(int requestCode);

    void showMessage(String msg, int type);
}
