/*
 * Adapts N to ComboBoxEditor, so the combo box reads and writes items through N: getItem returns
 * the picker's date rather than the raw text, and selection and listeners act on N's text field.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * The combo box's editor, over the text field of N.
 */
class P implements ComboBoxEditor {

    P(N editor) {
        this.editor = editor;
    }

    public Component getEditorComponent() {
        return editor.getTextField();
    }

    public void setItem(Object item) {
        editor.setItem(item);
    }

    public Object getItem() {
        return editor.getItem();
    }

    public void selectAll() {
        editor.getTextField().selectAll();
    }

    public void addActionListener(ActionListener listener) {
        // Added listeners fire on the same field, alongside N's own commit listener.
        editor.getTextField().addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener) {
        editor.getTextField().removeActionListener(listener);
    }

    private final N editor;
}
