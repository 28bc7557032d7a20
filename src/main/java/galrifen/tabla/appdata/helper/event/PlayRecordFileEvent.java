package galrifen.tabla.appdata.helper.event;

import galrifen.tabla.appdata.helper.enums.EnumTypeSound;

import java.io.File;

/**
 * Asks TablaActivity to play a file; the type decides between the tick timer and the loop player.
 */
public class PlayRecordFileEvent {
    private File file;
    private EnumTypeSound enumTypeSound;

    public PlayRecordFileEvent(File file, EnumTypeSound enumTypeSound) {
        this.file = file;
        this.enumTypeSound = enumTypeSound;
    }

    public File getFile() {
        return file;
    }

    public EnumTypeSound getEnumTypeSound() {
        return enumTypeSound;
    }
}
