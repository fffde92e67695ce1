/*
 * Immutable holder for a storage volume's label, set once at construction.
 */
package app.storage;

public class VolumeInfo {

    public final String label;

    public VolumeInfo(String label, boolean emulated, boolean primary, int volNumber){
        this.label = label;
    }

}
