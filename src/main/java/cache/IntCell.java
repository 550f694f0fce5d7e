/*
 * A write to value is seen through every reference to the same cell.
 */
package cache;

/**
 * A mutable int that readers share.
 */
public final class IntCell {
   public int value;

   public IntCell(int value) {
      this.value = value;
   }
}
