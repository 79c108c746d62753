/*
 * Adds a flag, false by default, for week and day modes shown together.
 */
package fenmeren;

import java.io.Serializable;

public class ClasseRegletteG extends ClasseRegletteH implements Serializable {
	private static final long serialVersionUID = -7959662662732371860L;
	boolean bModeSemaineEtModeJourSimultanes = false;
}
