/*
 * Unchecked, so the model's setters need not declare it; it carries only the given message.
 */
package com.quasavik.component.date;

/**
 * Thrown when a change would leave a model that does not allow an empty selection without a date.
 */
public class DateSelectionException extends RuntimeException {

    public DateSelectionException(String message) {
        super(message);
    }
}
