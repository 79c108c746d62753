/*
 * Holds one selected date and decides which dates may be chosen, telling registered listeners of
 * every change through one shared fire helper. setSelectedDate checks the empty rule first, then
 * selectability. It fires a change only when the date really differs. The bound setters and
 * addDisabledDates always fire disabledDatesChanged. Selectability is judged per calendar day in
 * the system default zone, from a set of disabled days and the optional minimum and maximum.
 */
package com.quasavik.component.date;

import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.event.DateSelectionListener;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;

public class DefaultDateSelectionModel implements DateSelectionModel {

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date date) {
        // Throws before any other check or event, so a rejected null leaves both the selection and
        // the listeners untouched.
        if(date == null && !emptySelectionAllowed) {
            throw new DateSelectionException("An empty selection is not allowed");
        }
        if(date != null && !isDateSelectable(date)) {
            // The selection stays as it was; listeners get disabledDateSelectionAttempted with the
            // refused date as both first and last date.
            fire(DateSelectionListener::disabledDateSelectionAttempted, new DateSelectionEvent(this, date, date));
        }
        else if(!Objects.equals(date, selectedDate)) {
            selectedDate = date;
            fire(DateSelectionListener::dateSelectionChanged, new DateSelectionEvent(this, date, date));
        }
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(SelectionMode mode) {
        if(mode != selectionMode) {
            selectionMode = mode;
            fire(DateSelectionListener::selectionModeChanged, new DateSelectionEvent(this, null, null));
        }
    }

    public boolean isEmptySelectionAllowed() {
        return emptySelectionAllowed;
    }

    public void setEmptySelectionAllowed(boolean emptySelectionAllowed) {
        // Refusing to forbid empty selection while nothing is selected keeps the model from ever
        // holding null with the rule on.
        if(!emptySelectionAllowed && selectedDate == null) {
            throw new DateSelectionException("No date is selected");
        }
        if(emptySelectionAllowed != this.emptySelectionAllowed) {
            this.emptySelectionAllowed = emptySelectionAllowed;
            fire(DateSelectionListener::emptySelectionAllowedChanged, new DateSelectionEvent(this, null, null));
        }
    }

    public Date getMinimumAllowed() {
        return minimumAllowed;
    }

    public void setMinimumAllowed(Date minimumAllowed) {
        // Fires even when the value is unchanged; the current selection is not checked against the
        // new bound.
        this.minimumAllowed = minimumAllowed;
        fireDisabledDatesChanged(new DateSelectionEvent(this, minimumAllowed, maximumAllowed));
    }

    public Date getMaximumAllowed() {
        return maximumAllowed;
    }

    public void setMaximumAllowed(Date maximumAllowed) {
        // Like setMinimumAllowed, this fires on every call and leaves the selection as it is.
        this.maximumAllowed = maximumAllowed;
        fireDisabledDatesChanged(new DateSelectionEvent(this, minimumAllowed, maximumAllowed));
    }

    /**
     * Disables each day from the first to the last one, both included.
     */
    public void addDisabledDates(Date firstDate, Date lastDate) {
        // Counts day by day, both ends included: from the 3rd to the 5th of a month adds the 3rd,
        // 4th and 5th. A last date before the first adds nothing, but the event is still fired.
        for(LocalDate day = day(firstDate); !day.isAfter(day(lastDate)); day = day.plusDays(1)) {
            disabledDays.add(day);
        }
        fireDisabledDatesChanged(new DateSelectionEvent(this, firstDate, lastDate));
    }

    /**
     * Bounds and disabled days are compared by day, whatever the time of the dates.
     */
    public boolean isDateSelectable(Date date) {
        LocalDate day = day(date);
        Date min = getMinimumAllowed();
        Date max = getMaximumAllowed();
        // Example: with a maximum at 23:00 on some day, a date at 08:00 on that same day maps to
        // the same LocalDate, is not after it, and so is selectable.
        return !disabledDays.contains(day) && (min == null || !day.isBefore(day(min))) && (max == null || !day.isAfter(day(max)));
    }

    public void addDateSelectionListener(DateSelectionListener listener) {
        listeners.add(listener);
    }

    public void removeDateSelectionListener(DateSelectionListener listener) {
        listeners.remove(listener);
    }

    protected void fireDisabledDatesChanged(DateSelectionEvent e) {
        fire(DateSelectionListener::disabledDatesChanged, e);
    }

    private void fire(BiConsumer<DateSelectionListener, DateSelectionEvent> method, DateSelectionEvent e) {
        // Iterates over a copy, so a listener may add or remove listeners while being told without
        // a ConcurrentModificationException.
        for(DateSelectionListener listener : new ArrayList<>(listeners)) {
            method.accept(listener, e);
        }
    }

    private static LocalDate day(Date date) {
        // The system default zone read at each call decides which day an instant falls on; a null
        // date throws NullPointerException here.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private Date selectedDate;
    private SelectionMode selectionMode = SelectionMode.SINGLE_SELECTION;
    private boolean emptySelectionAllowed = true;
    private Date minimumAllowed;
    private Date maximumAllowed;
    /**
     * Only grows: the shown code adds disabled days but never removes them.
     */
    private final Set<LocalDate> disabledDays = new HashSet<>();
    /**
     * A list, so a listener added twice is told twice and must be removed twice.
     */
    private final List<DateSelectionListener> listeners = new ArrayList<>();
}
