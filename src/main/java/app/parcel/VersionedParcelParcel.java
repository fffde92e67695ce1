/*
 * Stores VersionedParcelable fields in an Android Parcel as size-prefixed blocks and reads them
 * back. Writing runs setOutputField, then the values, then the next setOutputField or closeField,
 * which patches the size of the block just written. Reading calls readField with an id to walk
 * blocks from nextRead up to that id, and the read methods then consume its payload.
 * createSubParcel makes a nested reader over the same Parcel that shares the method and class
 * caches.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Writes each field as a block: an int size counted from the block's first byte, an int id, then
 * the payload. Readers skip fields by size and id.
 */
public class VersionedParcelParcel extends VersionedParcel {
    /**
     * Maps a field id to the position of its size slot, so closeField can find where to patch.
     */
    public final SparseIntArray positionLookup;
    public final Parcel parcel;
    public final String indent;
    /**
     * offset and end bound the region this reader may walk, and end is exclusive.
     */
    public final int offset;
    public final int end;
    /**
     * Id of the block being written, or -1 before the first setOutputField.
     */
    public int currentField;
    /**
     * Position of the next header that has not been read yet.
     */
    public int nextRead;
    /**
     * Id from the last header read, or -1 before any header has been read.
     */
    public int fieldId;

    public VersionedParcelParcel(Parcel parcel) {
        // A top-level reader starts at the current position, may walk to the end of the data and
        // gets fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public VersionedParcelParcel(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> readCache,
               ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.positionLookup = new SparseIntArray();
        this.currentField = -1;
        this.nextRead = 0;
        this.fieldId = -1;
        this.parcel = parcel;
        offset = start;
        this.end = end;
        // Reading starts at start rather than 0, so a sub-parcel walks only the blocks inside its
        // own region.
        this.nextRead = this.offset;
        this.indent = indent;
    }

    @Override
    public void setOutputField(int id) {
        closeField();
        this.currentField = id;
        // Any open block is closed first. The start is recorded so closeField() can go back and patch the
        // size.
        positionLookup.put(id, parcel.dataPosition());
        // placeholder for the block size, filled in by closeField()
        parcel.writeInt(0);
        parcel.writeInt(id);
    }

    @Override
    public void closeField() {
        // Nothing is patched before the first setOutputField, while currentField is still -1.
        if (this.currentField >= 0) {
            int pos = parcel.dataPosition();
            int start = positionLookup.get(currentField);
            parcel.setDataPosition(start);
            // The size includes the 8-byte header. For example, start 100 and current position 120
            // store 20.
            parcel.writeInt(pos - start);
            // Moving back to the end makes the next write append after the block.
            parcel.setDataPosition(pos);
        }
    }

    // Skips size-prefixed blocks until the block with the given id is reached.
    @Override
    public boolean readField(int fieldId) {
        // For example, with blocks 1 and 3 and target 3, the first pass reads id 1 and skips it,
        // the second reads id 3, and the next pass returns true with the parcel at block 3's
        // payload.
        while (true) {
            // At the end of the region, the result depends only on whether the last header read
            // had the wanted id.
            if (nextRead >= end) {
                if (this.fieldId == fieldId) {
                    return true;
                }
                return false;
            } else if (this.fieldId == fieldId) {
                return true;
            } else {
                // Ids are compared as decimal text, so "10" sorts before "9". The search stops
                // early once the current id sorts past the target.
                if (String.valueOf(this.fieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                // Each step jumps to a header and reads its size and id, which leaves the parcel
                // just past the header, at that field's payload.
                parcel.setDataPosition(nextRead);
                int size = parcel.readInt();
                this.fieldId = parcel.readInt();
                // Because the size counts from the header, adding it lands exactly on the next
                // block's size slot.
                nextRead += size;
            }
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child reader ends where the block after the current one begins.
        int end = this.nextRead;
        // If no block has been read yet, nextRead still equals offset, and the child reader is bounded by this
        // reader's end instead.
        if (end == this.offset) {
            end = this.end;
        }
        // The child starts at the current parcel position, with its indent two spaces deeper.
        return new VersionedParcelParcel(parcel, parcel.dataPosition(), end, indent + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    // The other values of a field block, each written and read as the Parcel itself does; a byte
    // array and a boolean as the int Parcel uses for them.

    @Override
    public void writeByteArray(byte[] bytes) {
        // A null array is passed through, so the overload writes -1 and readByteArray returns
        // null.
        writeByteArray(bytes, 0, bytes == null ? 0 : bytes.length);
    }

    @Override
    public void writeByteArray(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            parcel.writeInt(-1);
        } else {
            // The length goes ahead of Parcel's own array so readByteArray can size its buffer.
            // For example, 3 bytes write 3, then Parcel's own length, then the data.
            parcel.writeInt(length);
            parcel.writeByteArray(bytes, offset, length);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        // TextUtils.writeToParcel keeps spans, and readCharSequence reads them back with
        // CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeLong(long value) {
        parcel.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        parcel.writeDouble(value);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public void writeStrongBinder(IBinder binder) {
        parcel.writeStrongBinder(binder);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeBoolean(boolean value) {
        // true is stored as 1 and false as 0, and readBoolean treats any nonzero int as true.
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeStrongInterface(IInterface anInterface) {
        parcel.writeStrongInterface(anInterface);
    }

    @Override
    public void writeBundle(Bundle bundle) {
        parcel.writeBundle(bundle);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        // -1 marks a null array.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        // Parcel.readByteArray checks the length it stored against the buffer size.
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Classes are resolved with this class's loader.
        return parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

}
