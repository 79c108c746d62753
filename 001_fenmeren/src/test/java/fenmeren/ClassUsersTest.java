/*
 * Tests ClassUsers' file locks in a temporary folder: the program folder is logiciel, and each
 * lock is a text file in utilisateurs named after the planning file's base name, holding
 * computer---user---seconds. The tests cover taking a free lock, respecting a live one held
 * elsewhere, taking over an abandoned one, treating an unreadable one as held, and moving the lock
 * when the current file changes. Lock files are written by a ClassUsers thread, so checks poll the
 * file instead of reading it once.
 */
package fenmeren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens planning files through ClassUsers as the program does; the locks are in utilisateurs/.
 */
class ClassUsersTest
	{
	@TempDir
	Path dossier;
	ClassUsers users;

	@BeforeEach
	void nouvelUtilisateur() throws Exception
		{
		Files.createDirectory(dossier.resolve("logiciel"));
		// Every lock line this instance writes starts with PC1---moi---.
		users = new ClassUsers(dossier.resolve("logiciel") + File.separator, "moi", "PC1");
		}

	@Test
	void unFichierSansVerrouEstOuvertEnEcritureEtSonVerrouSupprimeALaFermeture() throws Exception
		{
		users.lectureFichierUser(dossier + "/plan.pla");
		String sLigne = attendreVerrou("plan", "PC1---moi---\\d+");
		// The number after the prefix is the lock time in seconds, which must lie within ten
		// seconds of now.
		long lSecondes = Long.parseLong(sLigne.substring("PC1---moi---".length()));
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - lSecondes) < 10);
		// An empty access suffix means the file is open for writing.
		assertEquals("", users.sAccesFichier());

		users.fermetureFichierUser();
		assertFalse(Files.exists(verrou("plan")));
		}

	@Test
	void unFichierOuvertAilleursEstEnLectureSeuleEtSonVerrouReste() throws Exception
		{
		// A current time makes the other lock look live rather than abandoned.
		String sLigne = "PC2---lui---" + System.currentTimeMillis() / 1000;
		Files.createDirectory(dossier.resolve("utilisateurs"));
		Files.writeString(verrou("plan"), sLigne);

		List<String> messages = new CopyOnWriteArrayList<>();
		// Opening shows a message naming the other computer and user; the background thread
		// records and closes it so the call can return.
		Thread fermeture = fermerLesMessages(messages);
		users.lectureFichierUser(dossier + "/plan.pla");
		fermeture.interrupt();
		assertTrue(messages.get(0).contains("ordinateur PC2\npar l'utilisateur lui"));
		assertEquals(" - Lecture Seule", users.sAccesFichier());
		// Gives the lock thread time to act, showing it leaves the other user's lock untouched.
		Thread.sleep(300);
		assertEquals(sLigne, Files.readString(verrou("plan")));

		users.fermetureFichierUser();
		// Closing a read-only file must not delete another user's lock.
		assertEquals(sLigne, Files.readString(verrou("plan")));
		}

	@Test
	void unVerrouAbandonneEstReprisEtNeGardeRienDeLAncienneLigne() throws Exception
		{
		Files.createDirectory(dossier.resolve("utilisateurs"));
		// A time of 1000 seconds is far older than now, so the lock counts as abandoned; both the
		// old line and proviUser are longer than the new line.
		Files.writeString(verrou("plan"), "ORDINATEUR-DU-BUREAU-LONG---utilisateur.longnom---1000");
		Files.writeString(dossier.resolve("logiciel/proviUser"), "X".repeat(80));

		users.lectureFichierUser(dossier + "/plan.pla");
		assertEquals("", users.sAccesFichier());
		// matches needs the whole line, so leftover characters from the longer old contents would
		// fail it.
		attendreVerrou("plan", "PC1---moi---\\d+");
		users.fermetureFichierUser();
		}

	@Test
	void unVerrouIllisibleLaisseLeFichierEnLectureSeule() throws Exception
		{
		Files.createDirectory(dossier.resolve("utilisateurs"));
		// Neither line forms a valid computer---user---seconds lock, and each must leave the file
		// read-only and the line unchanged.
		for (String sLigne : new String[] { "PC2---lui", "PC2---lui---1000ateur---1000" })
			{
			Files.writeString(verrou("plan"), sLigne);
			users.lectureFichierUser(dossier + "/plan.pla");
			assertEquals(" - Lecture Seule", users.sAccesFichier());
			users.fermetureFichierUser();
			assertEquals(sLigne, Files.readString(verrou("plan")));
			}
		}

	@Test
	void changerDeFichierChangeDeVerrouSaufPourUnFichierRes() throws Exception
		{
		users.lectureFichierUser(dossier + "/plan.pla");
		attendreVerrou("plan", "PC1---moi---\\d+");

		// Writing under another name releases the old lock and takes one for the new file.
		users.ecritureFichierUser(dossier + "/autre.pla");
		assertFalse(Files.exists(verrou("plan")));
		attendreVerrou("autre", "PC1---moi---\\d+");

		// A .res file is written without changing the current file or its lock.
		users.ecritureFichierUser(dossier + "/autre.res");
		assertEquals(dossier + "/autre.pla", users.sCheminCompletActuel);
		assertTrue(Files.exists(verrou("autre")));
		assertFalse(Files.exists(verrou("autre.res")));
		users.fermetureFichierUser();
		}

	private Path verrou(String sNom)
		{
		return dossier.resolve("utilisateurs").resolve(sNom + ".txt");
		}

	/**
	 * The lock is written by a thread of ClassUsers: waits for it to hold a line of the given form.
	 */
	private String attendreVerrou(String sNom, String sForme) throws Exception
		{
		// Starts empty, so a missing file and a wrong line both keep the loop going, up to 50
		// tries 100 ms apart.
		String sLigne = "";
		for (int i = 0; i < 50 && !sLigne.matches(sForme); i++)
			{
			Thread.sleep(100);
			sLigne = Files.exists(verrou(sNom)) ? Files.readString(verrou(sNom)) : "";
			}
		// The last line read becomes the failure message.
		assertTrue(sLigne.matches(sForme), sLigne);
		return sLigne;
		}

	/**
	 * Closes ClassUsers' messages as they are shown, until interrupted, and keeps their texts.
	 */
	private Thread fermerLesMessages(List<String> messages)
		{
		// Polls every 100 ms for showing dialogs, since the message holds up the test thread that
		// would otherwise close it.
		Thread fermeture = new Thread(() ->
			{
			try
				{
				while (true)
					{
					for (Window w : Window.getWindows())
						{
						if (w instanceof JDialog && w.isShowing())
							{
							for (Component c : ((JDialog) w).getContentPane().getComponents())
								{
								if (c instanceof JOptionPane)
									messages.add((String) ((JOptionPane) c).getMessage());
								}
							// Disposing on the event thread closes the dialog so the call waiting
							// on it can continue.
							SwingUtilities.invokeLater(w::dispose);
							}
						}
					Thread.sleep(100);
					}
				}
			catch (InterruptedException e)
				{
				}
			});
		fermeture.start();
		return fermeture;
		}
	}
