package listeners

/**
 * Makes the span laid over each emoji that the emoji processor finds in a text (the role of
 * emoji2's EmojiCompat.SpanFactory). The processor (app.animation.ViewHolderState) only checks that
 * one is given and lays its default span itself, so no member is called.
 */
interface SpanListener
