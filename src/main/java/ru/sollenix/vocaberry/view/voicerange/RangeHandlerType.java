/*
 * Two constants, LOW and HIGH, naming the two ends of a range.
 */
package ru.sollenix.vocaberry.view.voicerange;

public enum RangeHandlerType {
    LOW,
    HIGH
}
