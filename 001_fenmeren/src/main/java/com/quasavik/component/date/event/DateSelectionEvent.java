/*
 * Carries the model as its source and two dates whose meaning depends on the event: the date
 * twice, the bounds, a disabled range, or two nulls.
 */
package com.quasavik.component.date.event;

import java.util.Date;
import java.util.EventObject;

public class DateSelectionEvent extends EventObject {

    public DateSelectionEvent(Object source, Date firstDate, Date lastDate) {
        super(source);
        this.firstDate = firstDate;
        this.lastDate = lastDate;
    }

    public Date getFirstDate() {
        return firstDate;
    }

    public Date getLastDate() {
        return lastDate;
    }

    private final Date firstDate;
    private final Date lastDate;
}
