package ui.listener;

import f.l_2;

public interface ValueListener {

    /**
     * modeFlags is expected to hold one of the ModeFlags constants.
     */
    void onValueChanged(int value, @l_2 int modeFlags);

    void onIndexChanged(int index);
}
