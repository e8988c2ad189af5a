package io.vov.vitamio;

/**
 * 2131165186 is 0x7F070002: type 0x07 for raw files, entry 2.
 */
public final class R$raw {
  public static final int libarm = 2131165186;
}
