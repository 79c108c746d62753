/*
 * Combo box whose ComboPopup can be supplied: setPopup stores it and installs a new
 * BasicComboBoxUI that returns it from createPopup.
 */
package com.quasavik.component.util.swing;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A combo box whose popup can be replaced. Its UI is reinstalled around the new popup, so the
 * arrow button, the keys and the UI's setPopupVisible / isPopupVisible all act on it.
 */
public class JComboBoxExt extends JComboBox<Object> {

    public void setPopup(ComboPopup popup) {
        this.popup = popup;
        updateUI();
    }

    public void updateUI() {
        setUI(new BasicComboBoxUI() {
            protected ComboPopup createPopup() {
                // BasicComboBoxUI has a popup field of its own.
                return JComboBoxExt.this.popup != null ? JComboBoxExt.this.popup : super.createPopup();
            }
        });
    }

    private ComboPopup popup;
}
