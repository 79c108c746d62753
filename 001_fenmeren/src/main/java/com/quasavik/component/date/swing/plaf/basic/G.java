/*
 * Combo box whose selected value is always a Date: a Date item goes straight to the model,
 * bypassing JComboBox's list check, while any other item takes the ordinary path.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.util.swing.JComboBoxExt;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * The picker's combo box. It keeps any Date as its selected item, also while not editable, where a
 * plain combo box ignores an item that is not in its list.
 */
class G extends JComboBoxExt {

    G() {
        // Its list stays empty, so it is sized on a date of long names: Wednesday 30 September.
        setPrototypeDisplayValue(Date.from(LocalDate.of(2026, 9, 30).atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    public void setSelectedItem(Object item) {
        // Null is not an instance of Date, so clearing the value goes through JComboBox.
        if(item instanceof Date) {
            getModel().setSelectedItem(item);
        }
        else {
            super.setSelectedItem(item);
        }
    }
}
