/*
 * Adds a ClassPert object, created anew for each task row instance.
 */
package fenmeren;

import java.io.Serializable;

public class ClassTacheTableauY extends ClassTacheTableauZ implements Serializable {
	ClassPert Pert = new ClassPert() ;
}
