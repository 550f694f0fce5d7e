/*
 * Subclasses write a field header with beginField and look up a field by id with seekKey, which
 * reports whether it was found; createChild gives an object for a nested run of fields.
 */
package app.parcel;

import cache.IntCell;

/**
 * A parcel slice read or written as fields; children share the three caches with their parent.
 */
public abstract class ParcelBase {
   public final IntCell readCache;
   public final IntCell writeCache;
   public final IntCell classCache;

   public ParcelBase(IntCell readCache, IntCell writeCache, IntCell classCache) {
      this.readCache = readCache;
      this.writeCache = writeCache;
      this.classCache = classCache;
   }

   public abstract ParcelBase createChild();

   public abstract boolean seekKey(int fieldId);

   public abstract void beginField(int fieldId);
}
