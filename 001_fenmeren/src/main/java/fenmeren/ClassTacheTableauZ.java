package fenmeren;

import java.awt.Color;
import java.io.Serializable;

/**
 * Classe ou est stocke les donnees de chaque tache d'un tableau de taches
 */

public class ClassTacheTableauZ implements Serializable {

	/**
	 * This is the root of the task chain, and planned dates are held as strings.
	 */
	String				sDateDebutPrevi ;
	String				sDateFinPrevi ;
	Color		cDateDebutPrevi ;
	Color		cDateFinPrevi ;
	int			iTypeTraitDatePrevi ;
	int			iTypeEspacementDatePrevi ;
}
