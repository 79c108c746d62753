/*
 * Adds a background-band switch, off by default, and separate colours for odd and even bands.
 */
package fenmeren;

import java.awt.Color;
import java.io.Serializable;

public class ClassTrameFond extends ClassTrameFondB implements Serializable {
	private static final long serialVersionUID = 8537119529623773314L;
	
	// valeurs tram fond
	boolean trameFond = false ;
	Color trameImpaire ;
	Color tramePaire ;
	}
