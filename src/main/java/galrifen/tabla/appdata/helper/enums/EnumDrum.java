package galrifen.tabla.appdata.helper.enums;

/**
 * Every sound the drum screen can play. The type codes are the ones written to record files and
 * read back by TablaActivity.playSoundAtTime, and the ids Mp3Generator.loadSounds registers, so
 * they must not be renumbered.
 */
public enum EnumDrum {
    Tablal1(1),
    Tablal2(2),
    Tablal3(3),
    Tablar1(4),
    Tablar2(5),
    Tablar3(6),
    Fill(7),
    Chimes(8),
    Gong(9),
    Gungru(10),
    Crash(11),
    Chant(12);

    private final int typeDrum;

    EnumDrum(int typeDrum) {
        this.typeDrum = typeDrum;
    }

    public int getTypeDrum() {
        return typeDrum;
    }
}
