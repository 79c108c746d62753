/*
 * Adds one flag, annuelsModeSemaine, to the ruler chain.
 */
package fenmeren;

import java.io.Serializable;

public class ClasseRegletteC extends ClasseRegletteD implements Serializable {
	private static final long serialVersionUID = -372760396604189975L;
	boolean annuelsModeSemaine ;
}
