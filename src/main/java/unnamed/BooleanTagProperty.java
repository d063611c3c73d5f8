/*
 * Exposes a View's Boolean flag, read and written through ViewCompatHelper.ViewFlagImpl, as a
 * ViewProperty; the constructor passes its arguments straight to the parent.
 */
package unnamed;

import android.view.View;

public class BooleanTagProperty extends ViewCompatHelper.ViewProperty {
    public BooleanTagProperty(int i, Class cls, int i2) {
        super(i, cls, i2);
    }

    @Override
    public Object getValue(View view) {
        return ViewCompatHelper.ViewFlagImpl.getFlag(view);
    }

    @Override
    public void setValue(View view, Object obj) {
        ViewCompatHelper.ViewFlagImpl.setFlag(view, (Boolean) obj);
    }

    @Override
    public boolean shouldUpdate(Object obj, Object obj2) {
        // An update is wanted only when valuesEqual finds the old and new Booleans different.
        return !valuesEqual((Boolean) obj, (Boolean) obj2);
    }
}
