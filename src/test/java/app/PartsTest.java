/*
 * Robolectric tests of helper types: IntRange iteration, equality, hashing and text; ParcelReader
 * headers written and then found by id, with a child reader for nested fields; the
 * ThreadPoolHolder singleton and the holder it wraps; and the reflected addSuppressed method.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.executor.ThreadPoolHolder;
import app.parcel.ParcelReader;
import app.range.IntRange;
import app.reflection.ThrowableSuppressionReflection;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    @Test
    public void intRangeIteratesComparesAndPrints() {
        List<Integer> values = new ArrayList<>();
        for (int value : new IntRange(1, 5, 1)) {
            values.add(value);
        }
        assertEquals(List.of(1, 2, 3, 4, 5), values);
        assertFalse(new IntRange(5, 1, 1).iterator().hasNext());
        // Every empty range, whatever its bounds, must equal EMPTY and hash to -1.
        assertEquals(IntRange.EMPTY, new IntRange(9, 2, 1));
        assertEquals(-1, new IntRange(9, 2, 1).hashCode());
        assertFalse(new IntRange(2, 5, 1).equals(new IntRange(2, 6, 1)));
        assertEquals("2..5", new IntRange(2, 5, 1).toString());
    }

    @Test
    public void parcelFieldsAreFoundByIdAndChildrenReadNestedFields() {
        Parcel parcel = Parcel.obtain();
        // The same class writes: beginField puts a header with the id, and the value follows
        // straight on the parcel.
        ParcelReader writer = new ParcelReader(parcel);
        writer.beginField(1);
        parcel.writeInt(10);
        ParcelReader nested = writer.createChild();
        nested.beginField(5);
        parcel.writeInt(50);
        nested.beginField(6);
        parcel.writeInt(60);
        writer.beginField(2);
        parcel.writeInt(20);
        writer.beginField(3);

        parcel.setDataPosition(0);
        ParcelReader reader = new ParcelReader(parcel);
        assertTrue(reader.seekKey(1));
        assertEquals(10, parcel.readInt());
        ParcelReader child = reader.createChild();
        // The child must pass over field 5 to reach 6, and afterwards the parent still finds field
        // 2.
        assertTrue(child.seekKey(6));
        assertEquals(60, parcel.readInt());
        assertTrue(reader.seekKey(2));
        assertEquals(20, parcel.readInt());
        // Field 1 is now behind the position, so seekKey is expected not to search backwards.
        assertFalse(reader.seekKey(1));
        parcel.recycle();
    }

    @Test
    public void threadPoolHolderIsOneInstanceWrappingAModeOneHolderThatRunsWork() throws Exception {
        ThreadPoolHolder holder = ThreadPoolHolder.getInstance();
        assertSame(holder, ThreadPoolHolder.getInstance());
        // The singleton's lock is another ThreadPoolHolder, whose own lock is not one: exactly two
        // levels.
        assertFalse(((ThreadPoolHolder) holder.lock).lock instanceof ThreadPoolHolder);
        // get waits for the Callable, so a returned value proves the inner pool runs work.
        assertEquals("ran", ((ThreadPoolHolder) holder.lock).executor.submit(() -> "ran").get());
    }

    @Test
    public void addSuppressedIsFound() throws Exception {
        assertEquals(Throwable.class.getMethod("addSuppressed", Throwable.class),
                ThrowableSuppressionReflection.addSuppressedMethod);
    }
}
