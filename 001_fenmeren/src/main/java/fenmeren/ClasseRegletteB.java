/*
 * Adds week-mode settings: the mode flag, week increment, upper and lower frame flags, vertical
 * increments, types held as doubles and frame colours.
 */
package fenmeren;

import java.awt.Color;
import java.io.Serializable;

public class ClasseRegletteB extends ClasseRegletteC implements Serializable {
	private static final long serialVersionUID = 2823071636835461175L;
	boolean modeSemaine ;
	int incrementSemaine ;
	boolean cadreHautSemaine ;
	boolean cadreBasSemaine ;
	int incYhautSemaine  ;
	int incYbasSemaine ;
	double typeHautSemaine ;
	double typeBasSemaine ;
	Color couleurCadreHautSemaine ;
	Color couleurCadreBasSemaine ;
}
