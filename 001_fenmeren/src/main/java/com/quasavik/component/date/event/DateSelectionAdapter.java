/*
 * Used by DatePickerExample, which overrides only dateSelectionChanged. Being abstract, it is only
 * instantiated through such subclasses.
 */
package com.quasavik.component.date.event;

/**
 * Does nothing on each event, so that a listener overrides only the ones it needs.
 */
public abstract class DateSelectionAdapter implements DateSelectionListener {

    public void dateSelectionChanged(DateSelectionEvent e) {
    }

    public void selectionModeChanged(DateSelectionEvent e) {
    }

    public void emptySelectionAllowedChanged(DateSelectionEvent e) {
    }

    public void disabledDatesChanged(DateSelectionEvent e) {
    }

    public void disabledDateSelectionAttempted(DateSelectionEvent e) {
    }
}
