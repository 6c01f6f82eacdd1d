/*
 * Exposes one permission name string as a constant on a nested class.
 */
package ru.sollenix.vocaberry;

public final class Manifest {

  public static final class permission {

    public static final String C2D_MESSAGE = "ru.sollenix.vocaberry.permission.C2D_MESSAGE";
  }
}
