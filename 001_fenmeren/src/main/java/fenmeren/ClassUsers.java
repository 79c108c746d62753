/*
 * Marks who has a document open with a lock file in a "utilisateurs" folder beside it, holding one
 * line "computer---user---seconds". lectureFichierUser derives the lock path from the document
 * path; if no lock exists, or its stamp is more than 150 seconds old, it claims the lock, writes a
 * fresh line and starts a 60-second Swing timer that rewrites it, otherwise it shows a dialog and
 * stays read-only. ecritureFichierUser switches locks when another document path is used,
 * fermetureFichierUser stops the timer and deletes a held lock, and sAccesFichier gives a
 * read-only suffix. The software path, computer, user and lock path are static, so all instances
 * and the writer thread share them.
 */
package fenmeren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import javax.swing.JOptionPane;
import javax.swing.Timer;

public class ClassUsers
	{
	public String sCheminCompletActuel = "";
	public String sCheminSeulActuel = "";
	public String sNomFichierActuel = "";
	public String sNomFichierActuelSansExtension= "";
	public static String sCheminLogiciel = "";
	public String sCheminDossierUsers = "";
	public static String sUtilisateurEnCours = "";
	public static String sOrdinateurEnCours = "";
	public String sSeparateurChemin = "";
	public static String sCheminCompletFichierUtilisateur = "";
	public boolean bLectureSeule = false;
	public String[] sLigneFichierUtilisateur = new String[100];
	public int iNbLignesFichier = 0;
	
	/**
	 * Null until a lock is claimed; fermetureFichierUser swallows the NullPointerException from
	 * stopping it when none was started.
	 */
	Timer timerCheck;
	/**
	 * Builds, without starting, a timer that every 60000 ms rewrites the lock with a new stamp,
	 * keeping a live holder well under the 150-second staleness limit.
	 */
	private Timer timerCheck()
	{
	    ActionListener action = new ActionListener(){
	        public void actionPerformed(ActionEvent event){
	        	ecritureFichierLectureEcriture();
	        }
	    };
	    return new Timer(60000, action);
	}
	
	
	/**
	 * The software path is prefixed to "proviUser" with nothing between, so whether it ends with a
	 * separator decides where the scratch file goes.
	 */
	public ClassUsers(String sCheminLogi, String sUtilisateurEnCo, String sOrdinateurEnCo)
	{
		sCheminLogiciel = sCheminLogi;
		sUtilisateurEnCours = sUtilisateurEnCo;
		sOrdinateurEnCours = sOrdinateurEnCo;		
	}
	
	public static void main(String[] args)
	{
	}

	
	public void lectureFichierUser(String sCheminComplet)
	{
		// The last backslash, else the last slash, splits folder from file name; a path with
		// neither is ignored entirely.
		int iPos = sCheminComplet.lastIndexOf("\\");
		if (iPos == -1)
			iPos = sCheminComplet.lastIndexOf("/");
		if (iPos > -1)
		{
			boolean bCreationRepartoireUtilisateursOk = false;
			sCheminCompletActuel = sCheminComplet;
			sCheminSeulActuel = sCheminComplet.substring(0, iPos+1);
			sSeparateurChemin = sCheminComplet.substring(iPos, iPos+1);
			sNomFichierActuel = sCheminComplet.substring(iPos+1, sCheminComplet.length());
			sNomFichierActuelSansExtension = sNomFichierActuel.substring(0, sNomFichierActuel.length()-4);
			sCheminDossierUsers = sCheminSeulActuel + "utilisateurs";
			File f = new File(sCheminDossierUsers);
			if (!f.exists())
			{
				bCreationRepartoireUtilisateursOk = f.mkdir();
			}

			// If mkdir fails nothing is locked and bLectureSeule keeps its current value.
			if (bCreationRepartoireUtilisateursOk || f.exists())
			{
				sCheminCompletFichierUtilisateur = sCheminDossierUsers + sSeparateurChemin + sNomFichierActuelSansExtension + ".txt";
				File f2 = new File(sCheminCompletFichierUtilisateur);
				if (f2.exists())
				{
					// Read-only is set first so any parse or I/O failure below leaves the document
					// read-only.
					bLectureSeule =true;
	
					// lecture du fichier pour voir si il n'a pas deja ete ouvert par quelqu'un d'autre
					try {
						// creer un fichier provisoire
						String sCheminFichierProvisoire = sCheminLogiciel + "proviUser" ;
						copieFichierUser(sCheminCompletFichierUtilisateur, sCheminFichierProvisoire);
						FileReader reader = new FileReader(sCheminFichierProvisoire);
						BufferedReader bufferedReader = new BufferedReader(reader);
						try
						{
							String line; int iNoLigne = 0;
							while ((line = bufferedReader.readLine()) != null)
							{
								if (iNoLigne == 0)
								{
									// Expects computer---user---seconds: PC---U---1000 gives PC, U
									// and 1000.
									int iPos2 = line.indexOf("---");
									int iPos3 = line.indexOf("---", iPos2+3);
								
									// Without "---" on the first line, or when the line does not parse, the file
									// stays read-only and no message is shown.
									if (iPos2 > -1)
									{
										String sOrdinateur = line.substring(0, iPos2);
										String sUtilisateur = line.substring(iPos2+3, iPos3);
										String sTimeStampLu = line.substring(iPos3+3,line.length());
										long lTimerStampLu = Long.parseLong(sTimeStampLu);
										long lTimerStamp = System.currentTimeMillis()/1000;
										// Seconds are compared: a lock stamped 1000 is taken over
										// only from 1151 on.
										if (lTimerStamp > (lTimerStampLu+150)) // le timer stampe date de plus de 2 minutes on peut ouvrir le fichier
										{
											bLectureSeule = false;
											ecritureFichierLectureEcriture();
											timerCheck = timerCheck();
											timerCheck.start();
										}
										else
										{
											JOptionPane.showMessageDialog(null,"Le fichier "+ sNomFichierActuel + " est d\u00e9j\u00e0 ouvert sur l'ordinateur " + sOrdinateur + "\npar l'utilisateur "+sUtilisateur+". Il est accessible uniquement en lecture seule.\nLes modifications effectu\u00e9es ne seront pas enregistr\u00e9es.", "Attention !", JOptionPane.INFORMATION_MESSAGE); 	
										}
									}
								}
								iNoLigne = iNoLigne+1;
								System.out.println(line);
							}
						}
						finally
						{
							bufferedReader.close();
							reader.close();
						}
						}
						catch (IOException | NumberFormatException | StringIndexOutOfBoundsException e) {
							e.printStackTrace();
						}
					
				}
				else // le fichier n'existe pas, on l'ouvre en ecriture
				{
					bLectureSeule = false;
					ecritureFichierLectureEcriture();
					timerCheck = timerCheck();
					timerCheck.start();
				}
		   }
		}	
	}

	/*
	 * Change de fichier utilisateur si le chemin differe du chemin actuel, sauf pour les fichiers .res, d'annulation ou temporaires
	 */
	public void ecritureFichierUser(String sCheminComplet)
	{
		// Matches are substrings anywhere in the path; while sSeparateurChemin is still empty,
		// "temp" alone matches.
		int iPos1 = sCheminComplet.indexOf(".res");
		int iPos2 = sCheminComplet.indexOf(sSeparateurChemin+"sAnnulations");
		int iPos3 = sCheminComplet.indexOf(sSeparateurChemin+"temp");
		if (iPos3 == -1)
			iPos3 = sCheminComplet.indexOf(sSeparateurChemin+"Temp");
		// compareTo is case-sensitive, so a path differing only in case triggers a close and
		// reopen.
		if (sCheminComplet.compareTo(sCheminCompletActuel)!=0 && iPos1 == -1 && iPos2 == -1 && iPos3 == -1)
		{
			fermetureFichierUser();
			lectureFichierUser(sCheminComplet);
		}
	}
	
	/**
	 * Opening the source read-only throws FileNotFoundException, an IOException, when it does not
	 * exist.
	 */
	static void copieFichierUser(String source, String destination) throws IOException
	{
		// The whole source is copied into the destination starting at offset 0; "rw" creates the
		// destination if missing, and the destination is cut where the source ends.
		try ( RandomAccessFile sourceAccess = new RandomAccessFile(source, "r");
      	    RandomAccessFile destAccess = new RandomAccessFile(destination, "rw");
   	        FileChannel sfc = sourceAccess.getChannel();
   	        FileChannel dfc = destAccess.getChannel() ) {
			dfc.transferFrom(sfc, 0, sfc.size());
			dfc.truncate(sfc.size());
		} 
	}
    
	/**
	 * Writes the line to the scratch file, then copies it over the lock, reading only static
	 * fields, so it stamps whatever lock path is current when it runs.
	 */
	static class ecritureFichierLectureEcritureThread extends Thread {
		public void run() {
            try {
            	// ecriture du fichier utilisateur
        		long lTimerStamp = System.currentTimeMillis()/1000;
        		// Seconds since the epoch, the unit lectureFichierUser compares against.
        		String sTimerStamp = String.valueOf(lTimerStamp);

				String sCheminFichierProvisoire = sCheminLogiciel + "proviUser" ;
				FileWriter writer = new FileWriter (sCheminFichierProvisoire);
				writer.write(sOrdinateurEnCours+"---"+sUtilisateurEnCours+"---"+sTimerStamp);
				writer.close();
				copieFichierUser(sCheminFichierProvisoire, sCheminCompletFichierUtilisateur);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Returns at once; each call, including every timer tick, starts a new thread, and write
	 * errors are only printed.
	 */
	public void ecritureFichierLectureEcriture()
	{
		ecritureFichierLectureEcritureThread tEcritureFichierLectureEcriture = new ecritureFichierLectureEcritureThread();
		tEcritureFichierLectureEcriture.start();

	}

	public void fermetureFichierUser()
	{
		// The static lock path is not cleared here, so it survives a close.
		if (sNomFichierActuel.length() > 0 && sCheminCompletFichierUtilisateur.length() > 0)
		{
			try {
				timerCheck.stop();
			}
		      catch ( java.lang.NullPointerException n)
			  {
			  }
			
			File f2 = new File(sCheminCompletFichierUtilisateur);
			// Only a holder deletes the lock; a read-only viewer leaves the other user's lock in
			// place.
			if (f2.exists() && !bLectureSeule)
				f2.delete();

		}
		// Clearing the current path makes ecritureFichierUser treat any next path as different;
		// the separator and the name without extension keep their values.
		sCheminCompletActuel = "";
		sCheminSeulActuel = "";
		sNomFichierActuel = "";
		bLectureSeule =false;
	}
	
    public String sAccesFichier()
    {
		String sTypeAccesFichier = "";

		if (bLectureSeule)
		{
			sTypeAccesFichier = " - Lecture Seule";
		}
		return(sTypeAccesFichier);	
	}
}
