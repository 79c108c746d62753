/*
 * Defines the state behind a date picker: one selected date and the rules on which dates may be
 * chosen. Listeners are told of each change. JDatePicker and JMonthView both read and write the
 * selection through this type, with DefaultDateSelectionModel as the usual implementation.
 */
package com.quasavik.component.date;

import com.quasavik.component.date.event.DateSelectionListener;

import java.util.Date;

public interface DateSelectionModel {

    /**
     * SINGLE_SELECTION is the only mode offered.
     */
    enum SelectionMode {
        SINGLE_SELECTION
    }

    Date getSelectedDate();

    /**
     * A date that is not selectable leaves the selection as it was; null clears it.
     */
    void setSelectedDate(Date date);

    SelectionMode getSelectionMode();

    void setSelectionMode(SelectionMode mode);

    boolean isEmptySelectionAllowed();

    void setEmptySelectionAllowed(boolean emptySelectionAllowed);

    Date getMinimumAllowed();

    void setMinimumAllowed(Date minimumAllowed);

    Date getMaximumAllowed();

    void setMaximumAllowed(Date maximumAllowed);

    boolean isDateSelectable(Date date);

    void addDateSelectionListener(DateSelectionListener listener);

    void removeDateSelectionListener(DateSelectionListener listener);
}
