/*
 * Holds one shared logger named after this class, for static use.
 */
package app.json;

import java.util.logging.Logger;

public abstract class PacketLogger {
    public static final Logger LOGGER = Logger.getLogger(PacketLogger.class.getName());
}
