/*
 * Holds one row of the notes table: integer key, lookup string, text.
 */
package app.notes.db;

public class Note {
	
	public int id;
	public String ids;
	public String note;
	
	public Note(int id, String ids, String note, String timestamp) {
		this.id = id;
		this.note = note;
		this.ids = ids;
	}
	
	
	
}
