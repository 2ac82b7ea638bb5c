/*
 * Empty marker interface; implementing it adds no members or behavior.
 */
package app.media;

public interface VerifyMarker {
}
