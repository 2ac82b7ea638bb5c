/*
 * Maps Lifecycle.Event ordinals to case numbers 1 to 4, filled once when the class loads; any
 * event not listed keeps 0.
 */
package app.di;

import androidx.lifecycle.Lifecycle;

// Lookup table used when switching over lifecycle events.
public abstract class LifecycleSwitchMap {
  public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

  static {
    int[] map = new int[Lifecycle.Event.values().length];
    try {
      // Each entry sits in its own try, so an event missing at runtime raises NoSuchFieldError,
      // leaves only its own slot at 0, and the rest are still filled; ON_STOP gets case 1.
      map[Lifecycle.Event.ON_STOP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_START.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[Lifecycle.Event.ON_CREATE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
  }
}
