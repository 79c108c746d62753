/*
 * Renders a date picker as a combo box with a month view, and keeps both in step with the picker
 * they belong to. installComponents swaps in the combo box's editor and popup. installListeners
 * hooks a selection handler and a focus handler. Each update method copies one picker property
 * onto the combo box, its editor or the month view. The formatter built in updateDateFormat is
 * read by the cell renderer for every Date item. The month view gets a wrapper model that takes
 * its rules and bounds from the picker's own model.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.DateSelectionException;
import com.quasavik.component.date.DateSelectionModel;
import com.quasavik.component.date.DefaultDateSelectionModel;
import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.event.DateSelectionListener;
import com.quasavik.component.date.swing.JMonthView;
import com.quasavik.component.util.swing.JComboBoxExt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.plaf.ComponentUI;

public class BasicDatePickerUI extends AbstractDatePickerUI {
    
    /**
     * Returns a new instance on every call, so no UI state is shared between pickers.
     */
    public static ComponentUI createUI(JComponent c) {
        return new BasicDatePickerUI();
    }
    
    /**
     * Null until updateDateFormat runs; updateTimeZone and the cell renderer dereference it, so
     * the date format must be set up before either is used.
     */
    private DateFormat formatter;
    private R popup;
    private N editor;
    
    private FocusListener focusListener;
    private DateSelectionListener selectionListener;
    

    /**
     * The combo box, month view and picker come from the superclass call, so it must run first.
     */
    protected void installComponents() {
        super.installComponents();

        // The combo box's own text field is reused when there is one; otherwise a fresh JTextField
        // is wrapped.
        Component edComp = comboBox.getEditor().getEditorComponent();
        if(edComp instanceof JTextField) {
            editor = new N((JTextField)edComp, datePicker);
        }
        else {
            editor = new N(new JTextField(), datePicker);
        }

        popup = new R(comboBox, datePicker, monthView);

        comboBox.setPopup(popup);
        comboBox.setEditor(new P(editor));
        
        // Runs after the new editor and popup are in place, so the combo box shows the picker's
        // current date at once.
        comboBox.setSelectedItem(datePicker.getSelectedDate());
        comboBox.repaint();
    }
    
    protected LayoutManager createLayout() {
        return new DatePickerLayout();
    }
    
    protected JMonthView createMonthView() {
        return new JMonthView();
    }
    
    protected JComboBoxExt createComboBox() {
        return new G();
    }
    
    /**
     * The wrapper is released before the superclass tears down the components, while monthView can
     * still hand it back.
     */
    protected void uninstallComponents() {
        releaseDateSelectionModel();
        super.uninstallComponents();

        popup = null;
        editor = null;
    }
    
    protected void installListeners() {
        super.installListeners();

        // The selection handler copies each selection change into the combo box. The focus handler
        // passes focus from the picker to the combo box. Either is registered only if it is not
        // null.
        selectionListener = createSelectionListener();
        if(selectionListener != null) {
            datePicker.addDateSelectionListener(selectionListener);
        }

        focusListener = createFocusListener();
        if(focusListener != null) {
            datePicker.addFocusListener(focusListener);
        }
    }
    
    protected void uninstallListeners() {
        super.uninstallListeners();
        
        // Null checks cover listeners that were never created.
        if(selectionListener != null) {
            datePicker.removeDateSelectionListener(selectionListener);
        }
        
        if(focusListener != null) {
            datePicker.removeFocusListener(focusListener);
        }
    }
    
    private  DateSelectionListener createSelectionListener() {
        return new SelectionHandler();
    }

    private FocusListener createFocusListener() {
        return new FocusHandler(this);
    }
    
    /**
     * The editor component and month view are set explicitly, on top of the recursive walk, so
     * they follow the picker's state whether or not they sit in its child tree.
     */
    protected void updateEnabled() {
        Component edComp = comboBox.getEditor().getEditorComponent();
        if(edComp != null) {
            edComp.setEnabled(datePicker.isEnabled());
        }

        setEnabledRecursively(datePicker, datePicker.isEnabled());
        monthView.setEnabled(datePicker.isEnabled());
    }

    /**
     * Walks depth-first from the last child down to index 0. Every child is set, and each child
     * that is a Container is descended into, so a whole nested panel ends up in one state.
     */
    private void setEnabledRecursively(Container c, boolean enabled) {
        for(int i = c.getComponentCount() - 1; i >= 0; --i) {
            Component child = c.getComponent(i);
            child.setEnabled(enabled);

            if(child instanceof Container) {
                setEnabledRecursively((Container) child, enabled);
            }
        }
    }

    protected void updateFont() {
        monthView.setFont(datePicker.getFont());
        comboBox.setFont(datePicker.getFont());
    }
    
    protected void updateCalendarRenderer() {
        monthView.setDateRenderer(datePicker.getCalendarDateRenderer());
    }
    
    protected void updateCalendarBackground() {
        monthView.setMonthBackground(datePicker.getCalendarBackground());
    }
    
    protected void updateCalendarForeground() {
        monthView.setForeground(datePicker.getCalendarForeground());
    }
    
    protected void updateCalendarTitleBackground() {
        monthView.setTitleBackground(datePicker.getCalendarTitleBackground());
    }
    
    protected void updateCalendarTitleForeground() {
        monthView.setTitleForeground(datePicker.getCalendarTitleForeground());
    }
    
    protected void updateCalendarTrailingForeground() {
        monthView.setTrailingForeground(datePicker.getCalendarTrailingForeground());
    }
    
    protected void updateCalendarTrailingNextEnabled() {
        monthView.setTrailingNextEnabled(datePicker.isCalendarTrailingNextEnabled());
    }

    protected void updateCalendarTrailingPreviousEnabled() {
        monthView.setTrailingPreviousEnabled(datePicker.isCalendarTrailingPreviousEnabled());
    }
    
    protected void updateCalendarDisplayToday() {
        monthView.setDisplayToday(datePicker.isCalendarDisplayToday());
    }

    protected void updateCalendarVisible() {
        // make sure no endless loop happens (when datePicker.calendarVisible == getUI().isPopupVisible(comboBox))
        if(datePicker.isCalendarVisible() == !comboBox.getUI().isPopupVisible(comboBox)) { 
            comboBox.getUI().setPopupVisible(comboBox, datePicker.isCalendarVisible());
        }
    }
    
    protected void updateCalendarWeekNumbersVisible() {
        monthView.setWeekNumbersVisible(datePicker.isCalendarWeekNumbersVisible());
    }
    
    protected void updateCalendarDowFirst() {
        monthView.setDowFirst(datePicker.getCalendarDowFirst());
    }
    
    protected void updateDateSelectionModel() {
        // The month view gets a wrapper instead of the picker's model. The wrapper takes
        // selectability and the min/max bounds from the picker's model, mirrors its mode and
        // empty-selection flag, and re-fires disabled-date changes. The selection itself stays
        // separate. The wrapper it replaces stops listening to its model.
        releaseDateSelectionModel();
        monthView.setDateSelectionModel(new SelectionModelWrapper(datePicker.getDateSelectionModel()));
    }
    
    /**
     * Only a SelectionModelWrapper is released; any other model set on the month view is left
     * alone.
     */
    private void releaseDateSelectionModel() {
        if(monthView.getDateSelectionModel() instanceof SelectionModelWrapper) {
            ((SelectionModelWrapper) monthView.getDateSelectionModel()).release();
        }
    }
    
    protected void updateLocale() {
        monthView.setLocale(datePicker.getLocale());
        comboBox.setLocale(datePicker.getLocale());
    }
    
    protected void updateEditable() {
        comboBox.setEditable(datePicker.isEditable());
        // The item is set again after the change to editability, so the current date stays shown.
        comboBox.setSelectedItem(datePicker.getSelectedDate());
    }
    
    protected void updateToolTipText() {
        comboBox.setToolTipText(datePicker.getToolTipText());
    }

    protected void updateForeground() {
        comboBox.setForeground(datePicker.getForeground());
    }

    protected void updateBackground() {
        Color bg = datePicker.getBackground();

        // the background should be updated even if the datePicker is not editable
        comboBox.setBackground(bg);

        // A missing property leaves the editor's background unchanged; a non-Boolean value would
        // fail the cast.
        Boolean bgOnEditable = (Boolean) datePicker.getClientProperty("JDatePicker.backgroundOnEditable");
        if(bgOnEditable != null && bgOnEditable) {
            comboBox.getEditor().getEditorComponent().setBackground(bg);
        }
    }

    protected void updateTimeZone() {
        // Changes the shared formatter in place and repaints, so the renderer formats dates in the
        // new zone without being replaced.
        formatter.setTimeZone(datePicker.getTimeZone());
        comboBox.repaint();
    }

    protected void updateDateFormat() {
        Locale locale = datePicker.getLocale();
        int dateFormat = datePicker.getDateFormat();
        String customDateFormat = datePicker.getCustomDateFormat();
        // A custom pattern takes precedence over the picker's date format style. An invalid
        // pattern makes SimpleDateFormat throw IllegalArgumentException, and the old formatter
        // stays.
        if(customDateFormat != null) {
            formatter = new SimpleDateFormat(customDateFormat, locale);
        }
        else {
            formatter = DateFormat.getDateInstance(dateFormat, locale);
        }
        formatter.setTimeZone(datePicker.getTimeZone());

        // A new renderer is installed on each format change so the combo box redraws with the new
        // formatter.
        comboBox.setRenderer(new CellRenderer(this));
    }
    
    /**
     * Formats each item at paint time from the owner's current formatter and picker settings, so
     * it never holds a copy of either.
     */
    private static class CellRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus); 

            // A null item shows the picker's empty-selection text. An item that is neither null
            // nor a Date keeps the superclass's text.
            if(value == null) {
                label.setText(owner.datePicker.getEmptySelectionText());
            }
            else if(value instanceof Date) {
                label.setText(owner.formatter.format((Date) value));
            }

            label.setHorizontalAlignment(owner.datePicker.getHorizontalAlignment());

            return label;
        }

        private final BasicDatePickerUI owner;

        private CellRenderer(BasicDatePickerUI owner) {
            this.owner = owner;
        }
    }
    
    /**
     * Only rules are shared with the picker's model; mode and empty-selection are copied in, and
     * selections made in the month view live in this wrapper alone.
     */
    private class SelectionModelWrapper extends DefaultDateSelectionModel {

        public boolean isDateSelectable(Date date) {
            return model.isDateSelectable(date);
        }

        public Date getMinimumAllowed() {
            return model.getMinimumAllowed();
        }

        public Date getMaximumAllowed() {
            return model.getMaximumAllowed();
        }

        private void setMode(SelectionMode mode) {
            setSelectionMode(mode);
        }

        /**
         * If the superclass refuses the change with a DateSelectionException, the exception is
         * dropped and the wrapper keeps its previous flag.
         */
        private void applyEmptySelectionAllowed(boolean emptySelectionAllowed) {
            try {
                setEmptySelectionAllowed(emptySelectionAllowed);
            }
            catch(DateSelectionException e) {
            }
        }

        /**
         * Must run before the wrapper is dropped. Otherwise the picker's model keeps the listener,
         * and with it this wrapper.
         */
        private void release() {
            model.removeDateSelectionListener(listener);
        }

        private DateSelectionModel model;
        private DateSelectionListener listener;

        public SelectionModelWrapper(final DateSelectionModel model) {
            this.model = model;

            // Keeps the listener so release can remove exactly this instance.
            model.addDateSelectionListener(listener = new DateSelectionListener() {

                public void selectionModeChanged(DateSelectionEvent e) {
                    setMode(model.getSelectionMode());
                }
                public void emptySelectionAllowedChanged(DateSelectionEvent e) {
                    applyEmptySelectionAllowed(model.isEmptySelectionAllowed());
                }
                // Selection changes in the picker's model are ignored on purpose; the combo box is
                // updated by SelectionHandler.
                public void dateSelectionChanged(DateSelectionEvent e) {
                }
                public void disabledDatesChanged(DateSelectionEvent e) {
                    // Re-fires the event with this wrapper as its source and the same first and
                    // last dates, so month view listeners see their own model as the origin.
                    fireDisabledDatesChanged(new DateSelectionEvent(SelectionModelWrapper.this, e.getFirstDate(), e.getLastDate()));
                }
                public void disabledDateSelectionAttempted(DateSelectionEvent e) {
                }
                
            });
            // Copies the current mode and flag at once; later changes arrive through the listener.
            setMode(model.getSelectionMode());
            applyEmptySelectionAllowed(model.isEmptySelectionAllowed());
        }
    }
    
    private class SelectionHandler extends DateSelectionAdapter {
        public void dateSelectionChanged(DateSelectionEvent e) {
            // Reads the date from the picker rather than from the event, so the combo box always
            // shows the picker's current selection.
            Date date = datePicker.getSelectedDate();
            comboBox.setSelectedItem(date);
        }
    }
    
    /**
     * Lays out a single child, the one added under the empty name, filling the parent inside its
     * insets.
     */
    private class DatePickerLayout implements LayoutManager {

        public void addLayoutComponent(String name, Component comp) {
            if(name.equals("")) {
                this.component = comp;
            }
        }

        public void removeLayoutComponent(Component comp) {
            // Clears the tracked child whatever component is removed.
            this.component = null;
        }

        /**
         * Adds the insets to the child's preferred size. For example, a child of 120x22 with
         * insets of 2 on each side gives 124x26. A child must have been added first.
         */
        public Dimension preferredLayoutSize(Container parent) {
            Insets insets = parent.getInsets();
            Dimension dim = component.getPreferredSize();
            Dimension result = new Dimension(dim.width, dim.height);
            result.width += insets.left + insets.right;
            result.height += insets.top + insets.bottom;
            return result;
        }

        public Dimension minimumLayoutSize(Container parent) {
            // The minimum size equals the preferred size, so the picker is never laid out smaller
            // than its content.
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent) {
            Insets insets = parent.getInsets();
            // Gives the child the parent's full size minus insets. For example, a 200x30 parent
            // with insets of 2 places it at (2,2) with size 196x26.
            component.setBounds(insets.left, insets.top, parent.getWidth() - insets.right - insets.left, parent.getHeight() - insets.bottom - insets.top);
        }

        private Component component;

    }
    
    private static class FocusHandler extends FocusAdapter {

        /**
         * Focus reaching the picker is passed on to the combo box, so keyboard input goes to the
         * part that handles it.
         */
        public void focusGained(FocusEvent e) {
            owner.comboBox.requestFocus();
        }

        private final BasicDatePickerUI owner;

        private FocusHandler(BasicDatePickerUI owner) {
            this.owner = owner;
        }
    }
}
