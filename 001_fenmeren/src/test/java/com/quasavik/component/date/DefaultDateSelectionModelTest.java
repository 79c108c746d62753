/*
 * Unit tests for DefaultDateSelectionModel that need no window: bounds and disabled dates are
 * compared by day, not by time, a refused selection keeps the old date and is reported to
 * listeners, and forbidding an empty selection needs a date to be selected first. Dates come from
 * march, built in the system zone.
 */
package com.quasavik.component.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class DefaultDateSelectionModelTest {

    @Test
    void boundsAndDisabledDaysAreComparedByDay() {
        DefaultDateSelectionModel model = new DefaultDateSelectionModel();
        // The minimum is late in the day and the maximum at midnight, so only a comparison by day
        // lets the 10th at 08:00 and the 25th at 23:00 pass.
        model.setMinimumAllowed(march(10, 18));
        model.setMaximumAllowed(march(25, 0));
        assertTrue(model.isDateSelectable(march(10, 8)));
        assertTrue(model.isDateSelectable(march(25, 23)));
        assertFalse(model.isDateSelectable(march(9, 23)));
        assertFalse(model.isDateSelectable(march(26, 0)));

        List<String> heard = new ArrayList<>();
        model.addDateSelectionListener(new DateSelectionAdapter() {
            public void disabledDatesChanged(DateSelectionEvent e) {
                heard.add("disabled " + e.getFirstDate() + " " + e.getLastDate());
            }
            public void disabledDateSelectionAttempted(DateSelectionEvent e) {
                heard.add("refused " + e.getFirstDate());
            }
        });
        // The range runs from noon on the 14th to noon on the 16th; the 15th is refused, while the
        // 17th stays selectable.
        model.addDisabledDates(march(14, 12), march(16, 12));
        model.setSelectedDate(march(13, 0));
        model.setSelectedDate(march(15, 9));
        // The refused 15th leaves the 13th selected.
        assertEquals(march(13, 0), model.getSelectedDate());
        assertTrue(model.isDateSelectable(march(17, 0)));
        assertEquals(List.of("disabled " + march(14, 12) + " " + march(16, 12), "refused " + march(15, 9)), heard);
    }

    @Test
    void aModelWithoutEmptySelectionKeepsADate() {
        DefaultDateSelectionModel model = new DefaultDateSelectionModel();
        // With no date selected, forbidding an empty selection throws instead of leaving the model
        // in a state it forbids.
        assertThrows(DateSelectionException.class, () -> model.setEmptySelectionAllowed(false));
        model.setSelectedDate(march(13, 0));
        model.setEmptySelectionAllowed(false);
        assertThrows(DateSelectionException.class, () -> model.setSelectedDate(null));
        assertEquals(march(13, 0), model.getSelectedDate());
    }

    private static Date march(int day, int hour) {
        return Date.from(LocalDateTime.of(2026, 3, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant());
    }
}
