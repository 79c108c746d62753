/*
 * Serializable with no fields; the fixed serialVersionUID keeps earlier streams deserializable.
 */
package fenmeren;

import java.io.Serializable;

/**
 * Donnees PERT de chaque tache (ClassTacheTableauY.Pert), enregistrees avec la tache
 */

public class ClassPert implements Serializable {
	private static final long serialVersionUID = 2716005835216412347L;
}
