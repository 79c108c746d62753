/*
 * Adds the font, size and colour used for week numbers in the ruler chain.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class ClasseRegletteF extends ClasseRegletteG implements Serializable {

	private static final long serialVersionUID = 1849049256627961521L;
	Font fontNoSemaine ;
	int  iTailleNoSemaine ;
	Color colorNoSemaine ;
}
