/*
 * Plain mutable holder; the sized constructor stores size and starts position at -1.
 */
package app.json;

public final class ParseState {
    public String key;
    public int length;
    public int position;
    public int size;
    public Object value;

    public ParseState(int size) {
        position = -1;
        this.size = size;
    }

    public ParseState() {}
}
