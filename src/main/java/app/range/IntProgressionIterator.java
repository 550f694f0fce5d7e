/*
 * Yields integers from first toward last by step, including last, and yields nothing when first is
 * already past last in the direction of step. inRange records whether values remain, and nextValue
 * holds the one to return.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.ProgressionLike;

public final class IntProgressionIterator implements Iterator<Integer>, ProgressionLike {
   public final int last;
   public boolean inRange;
   public int nextValue;
   public final int step;
   
   public IntProgressionIterator(final int first, final int last, final int step) {
      this.step = step;
      this.last = last;
      boolean hasElements = false;
      if(step > 0) {
         if(first <= last) {
            hasElements = true;
         }
      } else if(first >= last) {
         hasElements = true;
      }

      this.inRange = hasElements;
      int start;
      if(hasElements) {
         start = first;
      } else {
         // With no elements nextValue is last and inRange is false, so next() throws
         // NoSuchElementException at once.
         start = last;
      }

      this.nextValue = start;
   }
   
   public boolean hasNext() {
      return this.inRange;
   }
   
   public Integer next() {
      int value = this.nextValue;
      // For example, first 1, last 5 and step 2 return 1, 3 and then 5, which clears inRange, so
      // the next call throws.
      if(value == this.last) {
         if(this.inRange) {
            this.inRange = false;
         } else {
            throw new NoSuchElementException();
         }
      } else {
         this.nextValue += this.step;
      }

      return value;
   }
   
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
