/*
 * Contract for components that can reload their shown content on request.
 */
package app.art.ui;

public interface Refreshable {

    void refresh();
}
