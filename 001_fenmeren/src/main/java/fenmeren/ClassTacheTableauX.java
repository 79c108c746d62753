/*
 * Adds one string field, sCodeCFC, to the task-row chain.
 */
package fenmeren;

import java.io.Serializable;

public class ClassTacheTableauX extends ClassTacheTableauY implements Serializable {
	String sCodeCFC ;
}
