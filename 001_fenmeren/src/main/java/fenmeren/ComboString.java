package fenmeren;

/**
 *Structure de ComboBox pour les comboBox avec couleur en fond 
 */

class ComboString 
{
  String str;
  ComboString(String str) 
  {
    this.str = str;
  }
  
  /**
   * JComboBox displays items through toString, so this text is what appears.
   */
  public String toString() 
  {
     return str;
  }
}
