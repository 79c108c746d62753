package fenmeren;

import java.io.Serializable;

public class ClassTacheTableauO extends ClassTacheTableauP implements Serializable {
	/**
	 * Keep this value fixed, or previously saved objects of this class will no longer deserialize.
	 */
	private static final long serialVersionUID = -748537331345298266L;
	int	sousTraitantNo				= -1;						// no du sous traitant dans le module clients
	String	sousTraitantRaisonSociale ;							// raison sociale du sous traitant 
}
