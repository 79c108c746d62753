/*
 * Base of the background-band settings: a lot colour and the trameImpaireSuivantLot flag, false by
 * default.
 */
package fenmeren;

import java.awt.Color;
import java.io.Serializable;

public class ClassTrameFondB implements Serializable {
	private static final long serialVersionUID = -6901391888066854989L;

	// valeurs tram fond
	Color trameLot ;
	boolean	trameImpaireSuivantLot = false ;
	}
