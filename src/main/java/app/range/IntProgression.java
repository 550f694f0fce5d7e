/*
 * Holds only its three bounds; each call to iterator makes a new IntProgressionIterator from them,
 * so every for-each loop starts again at first.
 */
package app.range;

import java.util.Iterator;

/**
 * The ints from first to last in steps of step.
 */
public class IntProgression implements Iterable<Integer> {
   public final int first;
   public final int last;
   public final int step;

   public IntProgression(int first, int last, int step) {
      this.first = first;
      this.last = last;
      this.step = step;
   }

   public Iterator<Integer> iterator() {
      return new IntProgressionIterator(this.first, this.last, this.step);
   }
}
