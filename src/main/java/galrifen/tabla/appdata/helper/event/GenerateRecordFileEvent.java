package galrifen.tabla.appdata.helper.event;

import galrifen.tabla.appdata.helper.enums.EnumTypeSound;

import java.io.File;

/**
 * Posted by a row's MP3 button, which stays hidden; the handler only closes the play menu.
 */
public class GenerateRecordFileEvent {
    private File file;
    private EnumTypeSound enumTypeSound;

    public GenerateRecordFileEvent(File file, EnumTypeSound enumTypeSound) {
        this.file = file;
        this.enumTypeSound = enumTypeSound;
    }

    public EnumTypeSound getEnumTypeSound() {
        return enumTypeSound;
    }
}
