/*
 * Holds the display and stat values for one status entry, and maps a type code to its label text.
 */
package app.message;

import core.Strings;

public class StatusInfo {
   public String hint;
   public int serial;
   public short widthHint;
   public short sizeHint;
   public byte flags;
   public int hits;
   public String summary;
   public String label;
   public int score;
   public short heightHint;
   public int streak;
   public int misses;
   public int level;
   public int weight;
   public int damage;
   public int defense;

   /**
    * Types 0, 1 and 2 map to the three labels; any other value returns an empty string.
    */
   public static String labelFor(int type) {
      String result;
      if (type == 0) {
         result = Strings.firstLabel;
      } else if (type == 1) {
         result = Strings.secondLabel;
      } else if (type == 2) {
         result = Strings.thirdLabel;
      } else {
         result = "";
      }

      return result;
   }
}
