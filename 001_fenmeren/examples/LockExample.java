/*
 * Drives ClassUsers from the command line. It builds the object from the first three arguments and
 * passes the absolute path of the fourth to lectureFichierUser. It prints two results, then calls
 * fermetureFichierUser once Enter is pressed.
 */
import fenmeren.ClassUsers;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;

/**
 * Opens a planning file as ClassUsers does: java LockExample programFolder user computer file.
 * Prints the file's name with its access and the lock's line, then closes the file on Enter.
 */
public class LockExample {

	public static void main(String[] args) throws Exception
	{
		// A separator is appended to the folder argument; fewer than four arguments throws
		// ArrayIndexOutOfBoundsException.
		ClassUsers users = new ClassUsers(args[0] + File.separator, args[1], args[2]);
		users.lectureFichierUser(new File(args[3]).getAbsolutePath());
		// the lock is written by a thread of its own
		Thread.sleep(500);
		System.out.println(users.sNomFichierActuel + users.sAccesFichier());
		// Files.readString reads the whole file as UTF-8 and throws if it cannot be read.
		System.out.println(Files.readString(new File(ClassUsers.sCheminCompletFichierUtilisateur).toPath()));
		System.out.println("Entree pour fermer le fichier");
		new Scanner(System.in).nextLine();
		users.fermetureFichierUser();
		// System.exit ends the JVM even if other threads are still running.
		System.exit(0);
	}
}
