/*
 * Adds integer thicknesses for the start, middle and end milestones.
 */
package fenmeren;

import java.io.Serializable;

public class ClassTacheTableauV extends ClassTacheTableauW implements Serializable {
	int			iJalonDebutEpaisseur ;
	int			iJalonMilieuEpaisseur ;
	int			iJalonFinEpaisseur ;
}
