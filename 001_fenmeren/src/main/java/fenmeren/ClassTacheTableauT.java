/*
 * Adds three integer numbers: planning, task within planning and global task.
 */
package fenmeren;

import java.io.Serializable;

public class ClassTacheTableauT extends ClassTacheTableauU implements Serializable {
	int				iNoPlanning ;
	int				iNoTachePlanning ;
	int				iNoTacheGlobale ;
}
