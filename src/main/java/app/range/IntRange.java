/*
 * Closed integer range first..last built on IntProgression, where first greater than last means
 * empty and all empty ranges are equal.
 */
package app.range;

public final class IntRange extends IntProgression {
   
   /**
    * EMPTY is 1..0.
    */
   public static final IntRange EMPTY = new IntRange(1, 0, 1);
   
   public IntRange(int first, int last, int step) {
      super(first, last, step);
   }
   
   public boolean equals(Object other) {
      if(other instanceof IntRange) {
         // Two empty ranges are equal whatever their bounds. Otherwise first and last must both
         // match, and step is not compared.
         if(!this.isEmpty() || !((IntRange)other).isEmpty()) {
            IntProgression progression = (IntProgression)other;
            if(this.first != progression.first) {
               return false;
            }

            return this.last == progression.last;
         }

         return true;
      } else {
         return false;
      }
   }
   
   public int hashCode() {
      if(this.isEmpty()) {
         // Every empty range hashes to -1, which keeps hashCode consistent with equals. For
         // example, 2..5 hashes to 2*31+5 = 67.
         return -1;
      } else {
         return this.first * 31 + this.last;
      }
   }
   
   public boolean isEmpty() {
      return this.first > this.last;
   }
   
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.first);
      builder.append("..");
      builder.append(this.last);
      return builder.toString();
   }
}
