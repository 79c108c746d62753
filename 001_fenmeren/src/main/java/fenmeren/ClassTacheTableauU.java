/*
 * Adds ten comment slots held as four parallel arrays of text, horizontal offset, font and colour,
 * all indexed 0 to 9.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class ClassTacheTableauU extends ClassTacheTableauV implements Serializable {
	String[]		sTexteCommentaire 							= new String[10] ;
	int[]			iCommentaireDecalageHorizontal	= new int[10] ;
	Font[]	fCommentaire 								= new Font[10] ;
	Color[]	cCommentaire 								= new Color[10] ;
}
