package galrifen.tabla.appdata.helper.event;

import galrifen.tabla.appdata.helper.enums.EnumDrum;

/**
 * Posted by Utils.playSoundPlayer after each hit, so the screen animates the drum or pad played.
 */
public class DrumPlaySoundEvent {
    private EnumDrum drumType;

    public DrumPlaySoundEvent(EnumDrum drumType) {
        this.drumType = drumType;
    }

    public EnumDrum getDrumType() {
        return drumType;
    }
}
