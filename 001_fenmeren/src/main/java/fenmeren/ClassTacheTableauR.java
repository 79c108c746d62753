/*
 * Adds three milestone slots (start, middle, end) to the serializable task-row chain, each holding
 * text, a display flag, a vertical position, a font and a colour, plus three display flags named
 * for milestone alone, task alone, and both.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class ClassTacheTableauR extends ClassTacheTableauS implements Serializable
	{
	private static final long serialVersionUID = 5632399459217133912L;
	String	sJalonDebut ;
	boolean	bAffichageJalonDebut ;
	int	iYJalonDebut ;
	Font			pJalonDebut ;
	Color	cJalonDebut ;
	String			sJalonMilieu;
	boolean	bAffichageJalonMilieu ;
	int	iYJalonMilieu ;
	Font			pJalonMilieu ;
	Color	cJalonMilieu ;
	String			sJalonFin ;
	boolean	bAffichageJalonFin ;
	int	iYJalonFin ;
	Font			pJalonFin ;
	Color	cJalonFin ;
	boolean	bAffichageJalonSeul ;
	boolean	bAffichageTacheSeule ;
	boolean	bAffichageJalonEtTache ;
	}
