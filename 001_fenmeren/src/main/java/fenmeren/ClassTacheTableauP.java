/*
 * Adds a second label text, its offset (starting at -1), colour, font and a flag to the
 * serializable task-row chain.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class ClassTacheTableauP extends ClassTacheTableauQ implements Serializable {
	private static final long serialVersionUID = 5885995183400712421L;
	String		sIntitule2 ;
	int	decalageIntitule2 					= -1 ;
	Color	cIntitulé2 ;
	Font	fIntitulé2 ;
	boolean	bIntitule2 ;
}
