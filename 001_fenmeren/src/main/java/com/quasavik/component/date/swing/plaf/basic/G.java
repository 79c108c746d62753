package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.util.swing.JComboBoxExt;

import java.util.Date;

/**
 * The picker's combo box. It keeps any Date as its selected item, also while not editable, where a
 * plain combo box ignores an item that is not in its list.
 */
class G extends JComboBoxExt {

    public void setSelectedItem(Object item) {
        if(item instanceof Date) {
            getModel().setSelectedItem(item);
        }
        else {
            super.setSelectedItem(item);
        }
    }
}
