/*
 * Writes a task through Java serialization into memory, reads it back and checks that each set
 * field, accented text included, returns unchanged, and that the nested Pert object comes back
 * non-null.
 */
package fenmeren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class ClassTacheTableauTest
	{
	@Test
	void uneTacheEnregistreeSeRelitAvecSesValeurs() throws Exception
		{
		ClassTacheTableauO tache = new ClassTacheTableauO();
		tache.sousTraitantNo = 12;
		tache.sIntitule2 = "Ma\u00e7onnerie";
		tache.sJalonDebut = "D\u00e9but";
		tache.sNumeroLot = "L3";
		tache.sDateDebutPrevi = "14/03/2026";

		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		// The output stream is closed before its bytes are read, so all of the object is flushed.
		try (ObjectOutputStream sortie = new ObjectOutputStream(octets))
			{
			sortie.writeObject(tache);
			}
		ClassTacheTableauO relue;
		try (ObjectInputStream entree = new ObjectInputStream(new ByteArrayInputStream(octets.toByteArray())))
			{
			relue = (ClassTacheTableauO) entree.readObject();
			}

		assertEquals(12, relue.sousTraitantNo);
		assertEquals("Ma\u00e7onnerie", relue.sIntitule2);
		assertEquals("D\u00e9but", relue.sJalonDebut);
		assertEquals("L3", relue.sNumeroLot);
		assertEquals("14/03/2026", relue.sDateDebutPrevi);
		// Pert is never assigned here, so it comes from the new task and survived the round trip.
		assertNotNull(relue.Pert);
		}
	}
