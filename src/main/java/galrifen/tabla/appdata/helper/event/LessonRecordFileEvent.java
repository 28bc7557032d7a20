package galrifen.tabla.appdata.helper.event;

import java.io.File;

/**
 * Asks TablaActivity to play a lesson once, step by step.
 */
public class LessonRecordFileEvent {
    private File file;

    public LessonRecordFileEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
