/*
 * Gives every subclass one life cycle. installUI takes the combo box defaults, builds the month
 * view and combo box, lays the combo box into the picker and registers a property listener. It
 * then runs every update hook so the new components match the picker. After that, PropertyHandler
 * maps each property name fired by the picker or by Swing to its hook. uninstallUI removes the
 * listener, then the components. Subclasses supply the layout, the two components and all the
 * hooks.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JDatePicker;
import com.quasavik.component.date.swing.JMonthView;
import com.quasavik.component.util.swing.JComboBoxExt;

import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

/**
 * The look of a JDatePicker: a combo box, laid out alone in the picker, whose popup shows a month
 * view. Each property of the picker has its update hook, run once on install and again on each
 * change of that property.
 */
public abstract class AbstractDatePickerUI extends ComponentUI {

    public void installUI(JComponent c) {
        // Any other component type throws ClassCastException here.
        datePicker = (JDatePicker) c;
        // The hooks hand the picker's font and colours on, so it takes the combo box's defaults.
        LookAndFeel.installColorsAndFont(datePicker, "ComboBox.background", "ComboBox.foreground", "ComboBox.font");
        // Components come before the listener, so no property event reaches a hook while comboBox
        // or monthView is still null.
        installComponents();
        installListeners();

        // Every hook runs once because the picker may have been configured before this UI was
        // installed.
        updateEnabled();
        updateFont();
        updateCalendarRenderer();
        updateCalendarBackground();
        updateCalendarForeground();
        updateCalendarTitleBackground();
        updateCalendarTitleForeground();
        updateCalendarTrailingForeground();
        updateCalendarTrailingNextEnabled();
        updateCalendarTrailingPreviousEnabled();
        updateCalendarDisplayToday();
        updateCalendarWeekNumbersVisible();
        updateCalendarDowFirst();
        updateDateSelectionModel();
        updateLocale();
        updateEditable();
        updateToolTipText();
        updateForeground();
        updateBackground();
        updateDateFormat();
        updateTimeZone();
        updateCalendarVisible();
    }

    public void uninstallUI(JComponent c) {
        // The listener goes first, so no late property change reaches components being removed.
        uninstallListeners();
        uninstallComponents();
        // Cleared so the UI keeps no reference to the picker.
        datePicker = null;
    }

    protected void installComponents() {
        monthView = createMonthView();
        comboBox = createComboBox();
        datePicker.setLayout(createLayout());
        // The combo box is the only child; the layout from createLayout receives an empty
        // constraint string.
        datePicker.add(comboBox, "");
    }

    protected void uninstallComponents() {
        datePicker.remove(comboBox);
        datePicker.setLayout(null);
        comboBox = null;
        monthView = null;
    }

    protected void installListeners() {
        propertyListener = new PropertyHandler();
        // A new handler per install; uninstallListeners removes this exact instance.
        datePicker.addPropertyChangeListener(propertyListener);
    }

    protected void uninstallListeners() {
        datePicker.removePropertyChangeListener(propertyListener);
        propertyListener = null;
    }

    protected abstract LayoutManager createLayout();

    protected abstract JMonthView createMonthView();

    protected abstract JComboBoxExt createComboBox();

    protected abstract void updateEnabled();

    protected abstract void updateFont();

    protected abstract void updateCalendarRenderer();

    protected abstract void updateCalendarBackground();

    protected abstract void updateCalendarForeground();

    protected abstract void updateCalendarTitleBackground();

    protected abstract void updateCalendarTitleForeground();

    protected abstract void updateCalendarTrailingForeground();

    protected abstract void updateCalendarTrailingNextEnabled();

    protected abstract void updateCalendarTrailingPreviousEnabled();

    protected abstract void updateCalendarDisplayToday();

    protected abstract void updateCalendarVisible();

    protected abstract void updateCalendarWeekNumbersVisible();

    protected abstract void updateCalendarDowFirst();

    protected abstract void updateDateSelectionModel();

    protected abstract void updateLocale();

    protected abstract void updateEditable();

    protected abstract void updateToolTipText();

    protected abstract void updateForeground();

    protected abstract void updateBackground();

    protected abstract void updateTimeZone();

    protected abstract void updateDateFormat();

    /**
     * Set only between installUI and uninstallUI.
     */
    protected JDatePicker datePicker;
    protected JComboBoxExt comboBox;
    protected JMonthView monthView;
    private PropertyChangeListener propertyListener;

    private class PropertyHandler implements PropertyChangeListener {

        /**
         * Names are matched exactly; any name not listed falls to the empty default.
         */
        public void propertyChange(PropertyChangeEvent e) {
            switch(e.getPropertyName()) {
                // enabled, font, locale, foreground and background are fired by Swing's own
                // setters; the rest come from JDatePicker.
                case "enabled" -> updateEnabled();
                case "font" -> updateFont();
                case "calendarDateRenderer" -> updateCalendarRenderer();
                case "calendarBackground" -> updateCalendarBackground();
                case "calendarForeground" -> updateCalendarForeground();
                case "calendarTitleBackground" -> updateCalendarTitleBackground();
                case "calendarTitleForeground" -> updateCalendarTitleForeground();
                case "calendarTrailingForeground" -> updateCalendarTrailingForeground();
                case "calendarTrailingNextEnabled" -> updateCalendarTrailingNextEnabled();
                case "calendarTrailingPreviousEnabled" -> updateCalendarTrailingPreviousEnabled();
                case "calendarDisplayToday" -> updateCalendarDisplayToday();
                case "calendarVisible" -> updateCalendarVisible();
                case "calendarWeekNumbersVisible" -> updateCalendarWeekNumbersVisible();
                case "calendarDowFirst" -> updateCalendarDowFirst();
                case "dateSelectionModel" -> updateDateSelectionModel();
                case "locale" -> {
                    // The formatter is built from the locale.
                    updateLocale();
                    updateDateFormat();
                }
                case "editable" -> updateEditable();
                // ToolTipText, with capitals, is the property name JComponent.setToolTipText
                // fires.
                case "ToolTipText" -> updateToolTipText();
                case "foreground" -> updateForeground();
                case "background" -> updateBackground();
                case "timeZone" -> updateTimeZone();
                case "dateFormat", "customDateFormat" -> updateDateFormat();
                // These two properties have no hook of their own.
                case "emptySelectionText", "horizontalAlignment" -> comboBox.repaint();
                default -> {
                }
            }
        }
    }
}
