package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * Classe ou sont stockees les donnees de chaque titre de chaque planning
 */

public class ClassTitrePlanning implements Serializable {
	/**
	 * Keep this serialVersionUID fixed, or saved title objects will fail to deserialize.
	 */
	private static final long serialVersionUID = 4571566475067586481L;
	String		titre ;
	double		posX ;
	double		posY ;
	double		posHaut ;
	boolean		cadre ;
	Font			police ;
	Color	couleur ;
	Color	couleurFondTitre ;
	Color	couleurFondPlanning ;
	int			taillePolice ;
	int			noPolice ;
}
