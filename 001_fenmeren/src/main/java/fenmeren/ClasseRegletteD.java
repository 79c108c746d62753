/*
 * Adds one flag, affichageSsemaine, which starts true, to the ruler chain.
 */
package fenmeren;

import java.io.Serializable;

public class ClasseRegletteD extends ClasseRegletteE implements Serializable {
	private static final long serialVersionUID = 2129467219723580044L;
	boolean affichageSsemaine = true ;
}
