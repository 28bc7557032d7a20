package galrifen.tabla.appdata.helper.enums;

/**
 * Which list an OptionEvent is meant for.
 */
public enum EnumOptionType {
    RECORD
}
