package galrifen.tabla.appdata.helper.event;

import galrifen.tabla.appdata.helper.enums.EnumOptionType;

/**
 * Posted by the play menu's Edit toggle; back true shows the rows' rename and delete panel, false
 * their play panel again.
 */
public class OptionEvent {
    private EnumOptionType optionType;
    private boolean back;

    public OptionEvent(EnumOptionType optionType, boolean back) {
        this.optionType = optionType;
        this.back = back;
    }

    public EnumOptionType getOptionType() {
        return optionType;
    }

    public boolean isBack() {
        return back;
    }
}
