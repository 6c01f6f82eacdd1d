/*
 * A custom javax.inject scope annotation, kept at runtime, for tagging scoped bindings.
 */
package ru.sollenix.vocaberry.view.mainnew.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LessonsScope {
}
