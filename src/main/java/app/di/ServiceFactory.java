package app.di;

/**
 * Each get() builds a fresh o9.g_2; nothing is shared at this level.
 */
public final class ServiceFactory implements s9.c_2 {
  @Override
  public final Object get() {
    return new o9.g_2();
  }
}
