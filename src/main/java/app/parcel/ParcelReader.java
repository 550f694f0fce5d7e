/*
 * Reads and writes length-prefixed fields in an Android Parcel between a start and an end
 * position, where each field begins with an int length and an int field id. seekKey walks those
 * headers forward from position to find a field. beginField writes a header and patches the
 * previous field's length when the next field begins. createChild makes a nested reader over the
 * same parcel and caches, with the prefix indented by two spaces.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import cache.IntCell;

public final class ParcelReader extends ParcelBase {
   public final Parcel parcel;
   public final int startPosition;
   public final int endPosition;
   public final String prefix;
   public int position;
   public final SparseIntArray offsets = new SparseIntArray();
   public int openMarker = -1;
   public int currentKey = -1;
   
   public ParcelReader(final Parcel parcel) {
      // Covers the parcel from its current position to its data size, with fresh caches at 0.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IntCell(0), new IntCell(0), new IntCell(0));
   }
   
   public ParcelReader(final Parcel parcel, final int start, final int end, final String prefix, final IntCell readCache, final IntCell writeCache, final IntCell classCache) {
      super(readCache, writeCache, classCache);
      this.parcel = parcel;
      this.startPosition = start;
      this.endPosition = end;
      this.position = start;
      this.prefix = prefix;
   }
   
   @Override
   public ParcelReader createChild() {
      int end;
      // A child made before any field is read keeps the parent's end. Otherwise it ends at the
      // parent's position.
      if (this.position == this.startPosition) {
         end = this.endPosition;
      } else {
         end = this.position;
      }

      // The child starts at the parcel's current data position, not at this reader's position.
      return new ParcelReader(this.parcel, this.parcel.dataPosition(), end, this.prefix + "  ", this.readCache, this.writeCache, this.classCache);
   }
   
   // Walks the field headers (length, id) until the requested field id is reached.
   @Override
   public boolean seekKey(final int fieldId) {
      while(true) {
         // At the end, the result depends only on the last header read.
         if(this.position >= this.endPosition) {
            return this.currentKey == fieldId;
         }

         if(this.currentKey == fieldId) {
            return true;
         }

         // Ids are compared as decimal strings. With currentKey 9, a search for 10 returns false,
         // because "9" sorts after "10".
         if(String.valueOf(this.currentKey).compareTo(String.valueOf(fieldId)) > 0) {
            return false;
         }

         Parcel source = this.parcel;
         source.setDataPosition(this.position);
         // The stored length counts from the field start and includes the 8-byte header, so
         // position lands on the next header.
         this.position += source.readInt();
         this.currentKey = source.readInt();
      }
   }
   
   // Back-patches the length of the previous field, then writes a new field header.
   @Override
   public void beginField(final int fieldId) {
      int previous = this.openMarker;
      SparseIntArray starts = this.offsets;
      Parcel target = this.parcel;
      if(previous >= 0) {
         // For example, a field begun at 100 with the parcel now at 140 gets length 40 written at
         // 100, and the position then returns to 140.
         int fieldStart = starts.get(previous);
         int dataPosition = target.dataPosition();
         target.setDataPosition(fieldStart);
         target.writeInt(dataPosition - fieldStart);
         target.setDataPosition(dataPosition);
      }

      this.openMarker = fieldId;
      starts.put(fieldId, target.dataPosition());
      // The length placeholder stays 0 until the next beginField call patches it.
      target.writeInt(0);
      target.writeInt(fieldId);
   }
}
