package b.z;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class b_2Test {

    /** Fields 1, 2 (nested fields) and 4 written as blocks are found by id; a missing id is skipped past. */
    @Test
    public void fieldsAreFoundByIdAndMissingOnesReported() {
        Parcel p = Parcel.obtain();
        b_2 w = new b_2(p);
        w.b(1); p.writeString("one");
        w.b(2);
        a_2 nested = w.b();
        nested.b(1); p.writeString("inner");
        nested.a();
        w.b(4); p.writeString("four");
        w.a();

        p.setDataPosition(0);
        b_2 r = new b_2(p);
        assertFalse(r.a(3));
        assertTrue(r.a(4));
        assertEquals("four", r.c());

        p.setDataPosition(0);
        r = new b_2(p);
        assertTrue(r.a(2));
        a_2 in = r.b();
        assertTrue(in.a(1));
        assertEquals("inner", in.c());
        assertFalse(in.a(4)); // the nested reader ends with its block
        assertTrue(r.a(4));
        assertEquals("four", r.c());
    }
}
