/*
 * Drives a real JDatePicker in a visible frame, on the event dispatch thread, reaching its inner
 * parts by type and position: the combo box is the picker's first child, the popup is the combo
 * UI's first accessible child, and buttons and tables are found by a pre-order search of the
 * component tree. Input is sent as mouse press events dispatched straight to components, so the
 * tests check formatting, calendar choice, typed text, settings handed to the month view and
 * enabling without user input; only the final focus check waits on the focus manager.
 */
package com.quasavik.component.date.swing.plaf.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasavik.component.date.DefaultDateSelectionModel;
import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.swing.JDatePicker;
import com.quasavik.component.date.swing.JMonthView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A picker in a window, locale France, holding 14 March 2026.
 */
class DatePickerTest {

    @BeforeEach
    void showPicker() throws Exception {
        // Setup runs inside invokeAndWait, so components are made on the event thread and the
        // fields are set before a test starts.
        SwingUtilities.invokeAndWait(() -> {
            picker = new JDatePicker();
            picker.setLocale(Locale.FRANCE);
            picker.setSelectedDate(march(14));
            frame = new JFrame();
            frame.getContentPane().add(picker, BorderLayout.NORTH);
            frame.setSize(400, 300);
            frame.setVisible(true);
            // The cast relies on the picker's UI placing its combo box at index 0.
            comboBox = (JComboBox<?>) picker.getComponent(0);
        });
    }

    @AfterEach
    void closeWindow() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void showsTheDateAsThePickerFormatsIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // LONG style with the French locale spells the month out; the custom pattern then
            // overrides the style.
            picker.setDateFormat(DateFormat.LONG);
            assertEquals("14 mars 2026", shown());
            picker.setCustomDateFormat("dd/MM/yyyy");
            assertEquals("14/03/2026", shown());
            // Without a date the renderer shows the empty selection text rather than a blank.
            picker.setEmptySelectionText("Aucune date");
            picker.setSelectedDate(null);
            assertEquals("Aucune date", shown());

            // the picker's listeners, the UI's among them, move to a new model
            picker.setDateSelectionModel(new DefaultDateSelectionModel());
            // The custom pattern appearing after the swap shows the UI now follows the new model
            // and kept the picker's format.
            picker.setSelectedDate(march(20));
            assertEquals("20/03/2026", shown());
        });
    }

    @Test
    void theCalendarChoosesADayThatTheModelAllows() throws Exception {
        List<String> heard = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            picker.addDateSelectionListener(new DateSelectionAdapter() {
                public void dateSelectionChanged(DateSelectionEvent e) {
                    heard.add("changed " + e.getFirstDate());
                }
            });
            // Days after the 25th must now be refused in the calendar.
            picker.getDateSelectionModel().setMaximumAllowed(march(25));
            // The first button inside the combo box is its arrow; a press on it reaches R's mouse
            // listener, which opens the popup.
            press(all(comboBox, JButton.class).get(0), 5, 5);

            R popup = popup();
            JMonthView monthView = (JMonthView) popup.getComponent(0);
            JTable days = all(monthView, JTable.class).get(0);
            JLabel title = all(monthView, JLabel.class).get(0);
            assertTrue(popup.isVisible());
            assertTrue(picker.isCalendarVisible());
            assertEquals("mars 2026", title.getText());
            // The selected cell shows the popup opened on the picker's date.
            Rectangle fourteenth = cell(days, march(14));
            assertTrue(days.isCellSelected(fourteenth.y, fourteenth.x));

            // The second button moves one month forward, the first one back, returning to March
            // for the clicks below.
            all(monthView, JButton.class).get(1).doClick();
            assertEquals("avril 2026", title.getText());
            all(monthView, JButton.class).get(0).doClick();

            monthView.getDateSelectionModel().addDateSelectionListener(new DateSelectionAdapter() {
                public void disabledDateSelectionAttempted(DateSelectionEvent e) {
                    heard.add("refused " + e.getFirstDate());
                }
            });
            // The 28th is past the maximum: the press is refused and reported, the picker keeps
            // the 14th and the popup stays open.
            click(days, march(28));
            assertEquals(march(14), picker.getSelectedDate());
            assertEquals(List.of("refused " + march(28)), heard);
            assertTrue(popup.isVisible());

            // An allowed day fires the month view's action, which R turns into the picker's date
            // before hiding, so the popup and calendarVisible both become false.
            click(days, march(20));
            assertEquals(march(20), picker.getSelectedDate());
            assertEquals("20 mars 2026", shown());
            // Index 1, since index 0 holds the earlier refusal.
            assertEquals("changed " + march(20), heard.get(1));
            assertFalse(popup.isVisible());
            assertFalse(picker.isCalendarVisible());
        });
    }

    @Test
    void typedTextBecomesTheDate() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            picker.setCustomDateFormat("dd/MM/yyyy");
            picker.setEditable(true);
            // In editable mode the editor component is N's text field, reached through P.
            JTextField field = (JTextField) comboBox.getEditor().getEditorComponent();
            assertEquals("14/03/2026", field.getText());

            field.setText("abc");
            // postActionEvent fires the field's action listeners as Enter would, which runs N's
            // commit.
            field.postActionEvent();
            // Unparseable text leaves the 14th and rewrites the field with it.
            assertEquals(march(14), picker.getSelectedDate());
            assertEquals("14/03/2026", field.getText());

            field.setText("01/04/2026");
            field.postActionEvent();
            assertEquals(Date.from(LocalDate.of(2026, 4, 1).atStartOfDay(ZoneId.systemDefault()).toInstant()), picker.getSelectedDate());

            // Empty text clears the date, as the default model allows an empty selection.
            field.setText("");
            field.postActionEvent();
            assertNull(picker.getSelectedDate());
        });
    }

    @Test
    void thePickerHandsItsStateOn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Settings go to the picker before it opens, and the month view must show them.
            picker.setCalendarWeekNumbersVisible(true);
            picker.setCalendarDowFirst(Calendar.MONDAY);
            picker.setCalendarVisible(true);
            assertTrue(popup().isVisible());
            JMonthView monthView = (JMonthView) popup().getComponent(0);
            JTable days = all(monthView, JTable.class).get(0);
            // Eight columns: the week number, then seven days.
            assertEquals(8, days.getColumnCount());
            // Column 1 is the first weekday, Monday, in the French short form.
            assertEquals("lun.", days.getColumnName(1));
            // 1 March 2026 is a Sunday: the first week shown starts on Monday 23 February, week 9
            assertEquals(9, days.getValueAt(0, 0));
            assertEquals(Date.from(LocalDate.of(2026, 2, 23).atStartOfDay(ZoneId.systemDefault()).toInstant()), days.getValueAt(0, 1));
            picker.setCalendarVisible(false);
            assertFalse(popup().isVisible());

            // Disabling the picker must reach the combo box, its arrow, the editor and the month
            // view.
            picker.setEnabled(false);
            assertFalse(comboBox.isEnabled());
            assertFalse(all(comboBox, JButton.class).get(0).isEnabled());
            assertFalse(comboBox.getEditor().getEditorComponent().isEnabled());
            assertFalse(monthView.isEnabled());
            // A press on the disabled month view must leave its selection on the 14th.
            click(days, march(20));
            assertEquals(march(14), monthView.getDateSelectionModel().getSelectedDate());
            // Re-enabled so the focus request below can succeed.
            picker.setEnabled(true);
        });

        // Focus moves asynchronously: it is requested on the event thread, then polled from the
        // test thread up to 50 times 100 ms apart, five seconds in all.
        SwingUtilities.invokeAndWait(picker::requestFocusInWindow);
        for(int i = 0; i < 50 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != comboBox; i++) {
            Thread.sleep(100);
        }
        // The picker passes its focus on to the combo box.
        assertEquals(comboBox, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }

    /**
     * Renders the selected item as the combo box paints it and returns the label's text, so the
     * tests check what is shown rather than the stored value.
     */
    private String shown() {
        JList<Object> list = new JList<>();
        Object item = comboBox.getSelectedItem();
        @SuppressWarnings("unchecked")
        JLabel label = (JLabel) ((javax.swing.ListCellRenderer<Object>) comboBox.getRenderer()).getListCellRendererComponent(list, item, -1, false, false);
        return label.getText();
    }

    private R popup() {
        // BasicComboBoxUI exposes its popup as accessible child 0.
        return (R) comboBox.getUI().getAccessibleChild(comboBox, 0);
    }

    private static Date march(int day) {
        // Midnight in the system zone, equal to the values the month view's cells hold.
        return Date.from(LocalDate.of(2026, 3, day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * The cell of a date, as x = column and y = row.
     */
    private static Rectangle cell(JTable days, Date date) {
        // Searched row by row, so a date shown twice matches its first cell.
        for(int row = 0; row < days.getRowCount(); row++) {
            for(int column = 0; column < days.getColumnCount(); column++) {
                if(date.equals(days.getValueAt(row, column))) {
                    return new Rectangle(column, row, 1, 1);
                }
            }
        }
        // Fails the test rather than returning null when the month shown lacks the date.
        throw new AssertionError(date + " is not shown");
    }

    private static void click(JTable days, Date date) {
        Rectangle cell = cell(days, date);
        // Presses the centre of the cell's pixel rectangle.
        Rectangle bounds = days.getCellRect(cell.y, cell.x, false);
        press(days, (int) bounds.getCenterX(), (int) bounds.getCenterY());
    }

    private static void press(Component c, int x, int y) {
        // A single left-button press, with no release or click event after it.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Pre-order, so a container comes before anything nested inside it and get(0) is the first
     * match in tree order.
     */
    private static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for(Component c : root.getComponents()) {
            if(type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if(c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    private JDatePicker picker;
    private JFrame frame;
    private JComboBox<?> comboBox;
}
