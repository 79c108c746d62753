/*
 * Adds one boolean, reductionLot, false by default, to the task-row chain.
 */
package fenmeren;

import java.io.Serializable;

public class ClassTacheTableauQ extends ClassTacheTableauR implements Serializable {
	private static final long serialVersionUID = 4150572799728895285L;
	boolean reductionLot = false ;
}
