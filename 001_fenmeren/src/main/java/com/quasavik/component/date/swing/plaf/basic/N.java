/*
 * Keeps a text field and the picker's date in step in both directions. setItem renders a Date with
 * the picker's current format, and commit parses the trimmed text back into the picker. Both Enter
 * and focus loss run commit, and commit always ends by rewriting the field from the date the
 * picker actually holds. A new format is built on each call, so a change to the picker's pattern,
 * style, locale or time zone shows on the next render or parse.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.DateSelectionException;
import com.quasavik.component.date.swing.JDatePicker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

/**
 * The editor's logic: shows a date in the text field as the picker formats it, and on Enter or
 * when the field loses the focus, makes the text the picker's date.
 */
class N {

    N(JTextField textField, JDatePicker datePicker) {
        this.textField = textField;
        this.datePicker = datePicker;
        textField.addActionListener(e -> commit());
        textField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
    }

    JTextField getTextField() {
        return textField;
    }

    void setItem(Object item) {
        textField.setText(item instanceof Date ? createFormat().format((Date) item) : "");
    }

    Object getItem() {
        return datePicker.getSelectedDate();
    }

    /**
     * Text that does not parse, or a date that the model refuses, puts the current date's text
     * back; an empty field clears the date where the model allows it.
     */
    private void commit() {
        String text = textField.getText().trim();
        try {
            // Empty text means null, which the model may refuse with DateSelectionException.
            datePicker.setSelectedDate(text.isEmpty() ? null : createFormat().parse(text));
        }
        catch(ParseException | DateSelectionException e) {
        }
        // Runs after a failure too, so the field never keeps text the picker did not take: typing
        // "abc" puts the previous date's text back.
        setItem(datePicker.getSelectedDate());
    }

    private DateFormat createFormat() {
        String customDateFormat = datePicker.getCustomDateFormat();
        // A custom pattern, when set, takes precedence over the DateFormat style.
        DateFormat format = customDateFormat != null ? new SimpleDateFormat(customDateFormat, datePicker.getLocale()) : DateFormat.getDateInstance(datePicker.getDateFormat(), datePicker.getLocale());
        format.setTimeZone(datePicker.getTimeZone());
        return format;
    }

    private final JTextField textField;
    private final JDatePicker datePicker;
}
