/*
 * Receives the five kinds of change DefaultDateSelectionModel fires; an implementer must handle
 * all five unless it extends DateSelectionAdapter.
 */
package com.quasavik.component.date.event;

import java.util.EventListener;

public interface DateSelectionListener extends EventListener {

    void dateSelectionChanged(DateSelectionEvent e);

    void selectionModeChanged(DateSelectionEvent e);

    void emptySelectionAllowedChanged(DateSelectionEvent e);

    void disabledDatesChanged(DateSelectionEvent e);

    void disabledDateSelectionAttempted(DateSelectionEvent e);
}
