package app.sequences;

/**
 * Empty base for sequence helpers.
 */
public abstract class SequenceBase {
}
