package fenmeren;

import java.io.Serializable;

public class ClasseGestionReseau implements Serializable {

	private static final long serialVersionUID = -3494421003895857917L;
	// utilisation en  monoposte, ou en reseau
	boolean versionMonoposte = true ;
	/**
	 * Monoposte is the default; the two flags are separate fields.
	 */
	boolean versionReseau = false ;

}
