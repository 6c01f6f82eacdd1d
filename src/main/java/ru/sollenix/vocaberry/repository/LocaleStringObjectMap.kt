/*
 * Holds optional texts in six languages and returns one by language code, falling back to English
 * when that text is null or the code is not listed.
 */
package ru.sollenix.vocaberry.repository

// класс, хранящий текст на нескольких языках
data class LocaleStringObjectMap(
    val ru:String? = null,
    val en:String? = null,
    val es:String? = null,
    val fr:String? = null,
    val de:String? = null,
    val pt:String? = null
){
    fun getByLang(code: String):String? {
        return when(code){
            "ru" -> ru ?: en
            "en" -> en
            "es" -> es ?: en
            "fr" -> fr ?: en
            "de" -> de ?: en
            "pt" -> pt ?: en
            else -> en
        }
    }
}
