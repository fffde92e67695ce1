package b.z;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Writes each field as a block: an int size counted from the block's first byte, an int id, then
 * the payload. Readers skip fields by size and id.
 */
public class b_2 extends a_2 {
    public final SparseIntArray d_4;
    public final Parcel e;
    public final String h;
    public final int f;
    public final int g;
    public int i;
    public int j;
    public int k;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public b_2(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> writeMethods,
               ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classes) {
        super(writeMethods, readMethods, classes);
        this.d_4 = new SparseIntArray();
        this.i = -1;
        this.j = 0;
        this.k = -1;
        this.e = parcel;
        f = start;
        g = end;
        this.j = this.f;
        this.h = indent;
    }

    @Override
    public void b(int id) {
        a();
        this.i = id;
        // Any open block is closed first. The start is recorded so a() can go back and patch the
        // size.
        d_4.put(id, e.dataPosition());
        // placeholder for the block size, filled in by a()
        e.writeInt(0);
        e.writeInt(id);
    }

    @Override
    public void a() {
        if (this.i >= 0) {
            int pos = e.dataPosition();
            int start = d_4.get(i);
            e.setDataPosition(start);
            // The size includes the 8-byte header. For example, start 100 and current position 120
            // store 20.
            e.writeInt(pos - start);
            e.setDataPosition(pos);
        }
    }

    // Skips size-prefixed blocks until the block with the given id is reached.
    @Override
    public boolean a(int fieldId) {
        while (true) {
            if (j >= g) {
                if (k == fieldId) {
                    return true;
                }
                return false;
            } else if (k == fieldId) {
                return true;
            } else {
                // Ids are compared as decimal text, so "10" sorts before "9". The search stops
                // early once the current id sorts past the target.
                if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                e.setDataPosition(j);
                int size = e.readInt();
                k = e.readInt();
                // Because the size counts from the header, adding it lands exactly on the next
                // block's size slot.
                j += size;
            }
        }
    }

    @Override
    public a_2 b() {
        Parcel parcel = this.e;
        int end = this.j;
        // If no block has been read yet, j still equals f, and the child reader is bounded by this
        // reader's end instead.
        if (end == this.f) {
            end = this.g;
        }
        return new b_2(parcel, parcel.dataPosition(), end, h + "  ", a, b, c);
    }

    @Override
    public String c() {
        return e.readString();
    }

}
