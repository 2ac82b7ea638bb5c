/*
 * Holds the resource id of the string that marks startup metadata entries.
 */
package app.startup;

public abstract class StartupIds {
    public static int androidx_startup = 2131951664;
}
