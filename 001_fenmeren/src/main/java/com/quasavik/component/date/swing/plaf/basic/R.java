package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JDatePicker;
import com.quasavik.component.date.swing.JMonthView;
import com.quasavik.component.util.swing.JComboBoxExt;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Date;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The combo box's popup: the month view under the combo box. A day chosen in it becomes the
 * picker's date, and the picker's calendarVisible follows whether the popup is open.
 */
class R extends JPopupMenu implements ComboPopup {

    R(JComboBoxExt comboBox, JDatePicker datePicker, JMonthView monthView) {
        this.comboBox = comboBox;
        this.datePicker = datePicker;
        this.monthView = monthView;
        setLayout(new BorderLayout());
        setFocusable(false);
        add(monthView, BorderLayout.CENTER);
        monthView.addActionListener(e -> {
            datePicker.setSelectedDate(monthView.getDateSelectionModel().getSelectedDate());
            hide();
        });
    }

    /**
     * Opens on the picker's date, or on today's month when there is none.
     */
    public void show() {
        Date date = datePicker.getSelectedDate();
        monthView.getDateSelectionModel().setSelectedDate(date);
        monthView.ensureDateVisible(date != null ? date : new Date());
        show(comboBox, 0, comboBox.getHeight());
    }

    public void hide() {
        setVisible(false);
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        datePicker.setCalendarVisible(isVisible());
    }

    public JList<Object> getList() {
        return list;
    }

    public MouseListener getMouseListener() {
        return mouseListener;
    }

    public MouseMotionListener getMouseMotionListener() {
        return null;
    }

    public KeyListener getKeyListener() {
        return null;
    }

    public void uninstallingUI() {
    }

    private final JComboBoxExt comboBox;
    private final JDatePicker datePicker;
    private final JMonthView monthView;
    // The combo box's UI paints its current value with the popup's list.
    private final JList<Object> list = new JList<>();

    /**
     * A press on the combo box or its arrow button opens or closes the popup.
     */
    private final MouseListener mouseListener = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            if(SwingUtilities.isLeftMouseButton(e) && comboBox.isEnabled()) {
                if(isVisible()) {
                    hide();
                }
                else {
                    show();
                }
            }
        }
    };
}
