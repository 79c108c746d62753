/*
 * Adds the traitVerticalSemaine flag, false by default, to the ruler chain.
 */
package fenmeren;

import java.io.Serializable;

public class ClasseRegletteE extends ClasseRegletteF implements Serializable{
	private static final long serialVersionUID = 7911565950819517204L;
	boolean traitVerticalSemaine = false;
}
