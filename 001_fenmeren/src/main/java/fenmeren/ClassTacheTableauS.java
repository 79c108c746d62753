/*
 * Adds the count of worked days as entered, kept as a String.
 */
package fenmeren;

import java.io.Serializable;

public class ClassTacheTableauS extends ClassTacheTableauT implements Serializable {

	private static final long serialVersionUID = 1281768016749911496L;
	String	sNombreDeJoursTravaillesSaisi ;
}
