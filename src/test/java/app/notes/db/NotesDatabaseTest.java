/*
 * Robolectric tests of NotesDatabase, a key-to-note store. Every step opens a new NotesDatabase,
 * so each value checked must have gone through the database and not through object state. The
 * second test checks that a lookup that finds nothing still closes the database.
 */
package app.notes.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NotesDatabaseTest {

    /** A cache note is stored under its key, found and overwritten; unknown keys and rows give null / 0. */
    @Test
    public void noteIsStoredFoundAndUpdated() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertNull(new NotesDatabase(ctx).findNote("Type_Root_Units"));
        new NotesDatabase(ctx).insertNote("Type_Root_Units", "[1]");
        // Unlike insertNote, findNote returns the whole row, which updateNote later needs.
        Note note = new NotesDatabase(ctx).findNote("Type_Root_Units");
        assertEquals("[1]", note.note);
        note.note = "[2]";
        assertEquals(1, new NotesDatabase(ctx).updateNote(note));
        note = new NotesDatabase(ctx).findNote("Type_Root_Units");
        // ids holds the key the note was stored under.
        assertEquals("Type_Root_Units=[2]", note.ids + "=" + note.note);
        // Id 42 was never stored, so the update touches 0 rows. The missed lookup after it shows
        // that no row was created.
        assertEquals(0, new NotesDatabase(ctx).updateNote(new Note(42, "x", "y", null)));
        assertNull(new NotesDatabase(ctx).findNote("x"));
    }

    /** A lookup that finds nothing closes its cursor and the database as a hit does. */
    @Test
    public void missedLookupClosesTheDatabase() {
        // A one-slot array lets the anonymous subclass hand the database it opened back to the
        // test.
        SQLiteDatabase[] opened = new SQLiteDatabase[1];
        NotesDatabase notes = new NotesDatabase(RuntimeEnvironment.getApplication()) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return opened[0] = super.getReadableDatabase();
            }
        };
        assertNull(notes.findNote("no-such-key"));
        // Closed after findNote returns null, so a miss does not leave the handle open.
        assertFalse(opened[0].isOpen());
    }
}
