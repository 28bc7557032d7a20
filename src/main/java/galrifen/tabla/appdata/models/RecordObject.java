/*
 * Holds a time label and an integer sound type, both set by the constructor and read back through
 * getters.
 */
package galrifen.tabla.appdata.models;

public class RecordObject {
    String timeLabel;
    int typeSound;

    public RecordObject(String timeLabel, int typeSound) {
        this.timeLabel = timeLabel;
        this.typeSound = typeSound;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public int getTypeSound() {
        return typeSound;
    }
}
