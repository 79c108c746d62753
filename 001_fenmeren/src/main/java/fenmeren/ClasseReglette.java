/*
 * Top of the serializable ruler-settings chain: fonts, colours and x/y positions for the upper and
 * lower labels, plus ten-entry arrays of day colours and heights.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class ClasseReglette extends ClasseRegletteB implements Serializable {
	private static final long serialVersionUID = -9078254227816030277L;
	Font policeIntituleHaut ;
	Font policeIntituleBas ;
	Color couleurIntituleHaut ;
	Color couleurIntituleBas ;
	int posXintituleHaut ;
	int posYintituleHaut ;
	int posXintituleBas ;
	int posYintituleBas ;
	Color[] couleurJour = new Color[10] ;
	int[] hauteurJour = new int[10] ;
}
