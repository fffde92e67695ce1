package b.z;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the field-block parcel b_2: field blocks are opened, closed and looked up by id; the maps
 * cache reflective write/read methods and classes by name and are shared with sub-parcels.
 */
public abstract class a_2 {
    public final ArrayMap<String, Method> a;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a_2(ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classes) {
        this.a = writeMethods;
        this.b = readMethods;
        this.c = classes;
    }

    /** Closes the open field block. */
    public abstract void a();

    /** Moves to the block of fieldId; false when there is none. */
    public abstract boolean a(int fieldId);

    /** A parcel over the nested data from the current position. */
    public abstract a_2 b();

    /** Opens the block of field id for writing. */
    public abstract void b(int id);

    public abstract String c();
}
