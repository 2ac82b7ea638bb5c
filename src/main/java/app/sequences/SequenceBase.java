package app.sequences;

import util.ErrorMessages;

/**
 * Empty base for sequence helpers that adds nothing to ErrorMessages.
 */
public abstract class SequenceBase
extends ErrorMessages {
}
