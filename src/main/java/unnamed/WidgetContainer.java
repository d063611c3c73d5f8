/*
 * Container that is given a widget system, can be reset, and accepts constraint widgets.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetContainer {
    void setSystem(WidgetSystem system);

    void reset();

    void addWidget(ConstraintWidget widget);
}
