/*
 * Declares two integer mode constants: 0 for none, 1 for all.
 */
package ui.listener;

public @interface ModeFlags {
    int MODE_NONE = 0;
    int MODE_ALL = 1;
}
