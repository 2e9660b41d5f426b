/*
 * Stand-in for the support library's page-change listener (obfuscated name au), which can't be
 * had here: only the member the app calls.
 */
package android.support.v4.view;

public interface au {

    /** 页面切换后调用，index 为当前页面 */
    void a(int index);
}
