/*
 * Robolectric test of VersionedParcelParcel's field blocks. The writer marks fields with
 * setOutputField while the values go straight onto the shared Parcel. A nested sub-parcel writes
 * its own block inside field 2. Readers then look fields up by id.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionedParcelParcelTest {

    /** Fields 1, 2 (nested fields) and 4 written as blocks are found by id; a missing id is skipped past. */
    @Test
    public void fieldsAreFoundByIdAndMissingOnesReported() {
        Parcel p = Parcel.obtain();
        VersionedParcelParcel w = new VersionedParcelParcel(p);
        // The wrapper has no value methods used here; values are written to p inside the open
        // block.
        w.setOutputField(1); p.writeString("one");
        w.setOutputField(2);
        VersionedParcelParcel nested = (VersionedParcelParcel) w.createSubParcel();
        nested.setOutputField(1); p.writeString("inner");
        nested.closeField();
        w.setOutputField(4); p.writeString("four");
        // Closes the last open block; without it field 4 has no end for the reader.
        w.closeField();

        // Rewinds so a new reader starts at the first block.
        p.setDataPosition(0);
        VersionedParcelParcel r = new VersionedParcelParcel(p);
        assertFalse(r.readField(3));
        // The failed search for field 3 still leaves field 4 reachable.
        assertTrue(r.readField(4));
        assertEquals("four", r.readString());

        p.setDataPosition(0);
        r = new VersionedParcelParcel(p);
        assertTrue(r.readField(2));
        // The sub-parcel reads only inside field 2's block.
        VersionedParcelParcel in = (VersionedParcelParcel) r.createSubParcel();
        assertTrue(in.readField(1));
        assertEquals("inner", in.readString());
        assertFalse(in.readField(4)); // the nested reader ends with its block
        // The outer reader resumes after the nested block and still reaches field 4.
        assertTrue(r.readField(4));
        assertEquals("four", r.readString());
    }
}
