/*
 * Layout listener that passes the watched content view to the tab view's e method on each layout
 * change while that view is visible. Invisible or gone views are skipped.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabViewLayoutListener implements View.OnLayoutChangeListener {
    public final TabLayout.TabView tabView;
    public final View contentView;

    public TabViewLayoutListener(TabLayout.TabView tabView, View contentView) {
        this.tabView = tabView;
        this.contentView = contentView;
    }


    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // 0 equals View.VISIBLE.
        if (this.contentView.getVisibility() == 0) {
            int tabViewConstant = TabLayout.TabView.o;
            this.tabView.e(this.contentView);
        }
    }
}
