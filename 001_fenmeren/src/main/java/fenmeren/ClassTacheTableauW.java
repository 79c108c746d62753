/*
 * Adds the lot number and name as strings, plus a lot colour.
 */
package fenmeren;

import java.awt.Color;
import java.io.Serializable;

public class ClassTacheTableauW extends ClassTacheTableauX implements Serializable {
	String		sNumeroLot ;
	String		sNomLot ;
	Color	cCouleurLot ;
}
