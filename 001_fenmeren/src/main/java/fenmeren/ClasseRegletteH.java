package fenmeren;

import java.io.Serializable;

public class ClasseRegletteH extends ClasseRegletteI implements Serializable {
	/**
	 * Keep this serialVersionUID fixed so earlier serialized data still loads.
	 */
	private static final long serialVersionUID = -4230887704249574163L;
	// affichage du calendrier période suivant le mode jour 
	int posXintituleBasMensuel ;
	int posXintituleBasBiMensuel ;
	int posXintituleBasAnnuel ;
}
