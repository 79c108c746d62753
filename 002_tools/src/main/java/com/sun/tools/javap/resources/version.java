/*
 * Serves fixed version strings through ResourceBundle key lookup, under the keys full, jdk and
 * release.
 */
package com.sun.tools.javap.resources;

public final class version extends java.util.ListResourceBundle {
    @Override
    protected final Object[][] getContents() {
        // Each inner array is one pair, with the key first and its value second.
        return new Object[][] {
            { "full", "11.0.32+9-LTS" },
            { "jdk", "11.0.32" },
            { "release", "11.0.32" }
        };
    }
}
