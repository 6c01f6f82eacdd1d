/*
 * Empty public class with no fields or methods, so it carries no state or behavior.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.settings;

public class SettingsFragment_$$ExternalSynthetic0 {
}
