/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces

interface ISingingAssistant {

}
