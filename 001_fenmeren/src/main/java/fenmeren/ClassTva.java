package fenmeren;

import java.io.Serializable;

public class ClassTva implements Serializable {
	/**
	 * Keep this value fixed, or saved VAT records will no longer deserialize.
	 */
	private static final long serialVersionUID = 3553936365606218545L;
	int		noTva ;											// numero TVA, impair si saisie HT, pair si saisie TTC
	int		nbTva ;											// nb d'enregistrement de la classe tva
	String	libelleTva ;									// libelle de la TVA
	double	dtauxTva ;										// taux de la TVA
	String	stauxTva ;										// taux de la TVA sous forme de chaine
	String	symboleTva ;									// NE PAS METTRE LE SYMBOLE %
	}
