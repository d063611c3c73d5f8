/*
 * Positions a tab indicator drawable between two tab views during a tab change. Each tab's rect
 * comes from getTabBounds. The indicator's left and right edges are computed by AnimationUtils.c
 * from the two tabs' edges and fraction, while its top and bottom are kept from the drawable's
 * current bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorHelper
{
    // Minimum indicator width in dp.
    private static final int     COMPAT_WIDTH_DP       = 24;
    
    public TabIndicatorHelper ()
    {
    }
    
    public void updateIndicatorBounds (final TabLayout tabLayout, final View startTitle, final View endTitle, final float fraction, final Drawable indicator)
    {
        final RectF startBounds = getTabBounds (tabLayout, startTitle);
        final RectF endBounds = getTabBounds (tabLayout, endTitle);
        // The float edges are truncated to int before being passed to AnimationUtils.c.
        indicator.setBounds (
            AnimationUtils.c ((int) startBounds.left, (int) endBounds.left, fraction), indicator.getBounds ().top, AnimationUtils.c ((int) startBounds.right, (int) endBounds.right, fraction), indicator.getBounds ().bottom);
    }
    
    /**
     * A null view gives an empty rect. When R_2 is set or the view is not a TabView, the view's
     * own bounds are used. Otherwise the rect is centred on the tab, as tall as its content and as
     * wide as the larger of the content width and 24dp.
     */
    public static RectF getTabBounds (final TabLayout tabLayout, final View contentView)
    {
        if (contentView == null)
            return new RectF ();
        
        if (tabLayout.R_2 || !(contentView instanceof TabLayout.TabView))
            // Fall back to the view's own bounds.
            return new RectF (contentView.getLeft (), contentView.getTop (), contentView.getRight (), contentView.getBottom ());
        
        final TabLayout.TabView tabView = (TabLayout.TabView) contentView;
        final int contentWidth = tabView.getContentWidth ();
        final int contentHeight = tabView.getContentHeight ();
        final int minWidth = (int) ParcelHelper.dpToPx (tabView.getContext (), COMPAT_WIDTH_DP);
        // Example: a tab spanning x 100..300 with 40px content and a 72px minimum (24dp at density
        // 3) is centred at 200, giving left 164 and right 236.
        int left = ((tabView.getLeft () + tabView.getRight ()) / 2);
        int right = ((tabView.getLeft () + tabView.getRight ()) / 2);
        // Integer halving: a contentHeight of 41 puts 20 above and 20 below the centre, so the
        // rect is 40 tall.
        final int top = ((tabView.getTop () + tabView.getBottom ()) / 2) - contentHeight / 2;
        final int bottom = ((tabView.getTop () + tabView.getBottom ()) / 2) + contentHeight / 2;
        // If the contentWidth is less than 24dp, we need to make it 24dp so we have
        // somewhere to draw the indicator.
        final int width = contentWidth < minWidth ? minWidth : contentWidth;
        left -= width / 2;
        right += width / 2;
        return new RectF (left, top, right, bottom);
    }
}
