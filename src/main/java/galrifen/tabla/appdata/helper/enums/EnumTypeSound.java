package galrifen.tabla.appdata.helper.enums;

/**
 * Where a played file comes from; TablaActivity plays records and lessons on its tick timer, loops
 * and songs on the loop player.
 */
public enum EnumTypeSound {
    RECORD,
    LESSON,
    LOOPS,
    SONGS
}
