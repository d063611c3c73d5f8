/*
 * Tracks nested scroll axes as two int fields whose bitwise OR gives the combined axes.
 */
package unnamed;

import android.view.ViewGroup;

public class NestedScrollAxes {
    public int horizontal;
    public int vertical;
    
    public NestedScrollAxes(final ViewGroup viewGroup) {
    }
    
    public int getAxes() {
        return this.horizontal | this.vertical;
    }
    
    /**
     * An argument of 1 clears vertical; any other value clears horizontal.
     */
    public void resetAxis(final int n) {
        if (n == 1) {
            this.vertical = 0;
        }
        else {
            this.horizontal = 0;
        }
    }
}
