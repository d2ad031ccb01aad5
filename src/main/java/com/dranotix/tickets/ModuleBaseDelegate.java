package com.dranotix.tickets;

/**
 * Told when the member presses a button of a module (ModuleBase, CMS modules) on the tickets
 * screen: the module's id, the button's title and the value the button was set up with.
 */
public interface ModuleBaseDelegate {

    /** A press on a button that belongs to no module: reported with no module id. */
    default void userDidPressActionButton(String buttonTitle, String callbackValue) {
        userDidPressActionButton(null, buttonTitle, callbackValue);
    }

    void userDidPressActionButton(String moduleId, String buttonTitle, String callbackValue);
}
