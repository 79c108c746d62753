package fenmeren;

import java.io.Serializable;

/**
 * This is the base of the ruler chain; with no explicit serialVersionUID, one is computed from the
 * class shape.
 */
public class ClasseRegletteI implements Serializable {
	// deplacement de l'intituleBas vers la droite (car il est centre les affichages)
	int posXintituleBasHautMensuel ;
	int posXintituleBasHautBiMensuel ;
	int posXintituleBasHautAnnuel ;
	int posXintituleBasHaut ;
	int posYintituleBasHaut ;
}
