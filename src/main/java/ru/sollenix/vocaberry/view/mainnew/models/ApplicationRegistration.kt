/*
 * Holds one registration's name, phone and choice of Telegram or WhatsApp delivery; its private
 * fields are exposed only through toString.
 */
package ru.sollenix.vocaberry.view.mainnew.models

// класс для учета кто зарегался в заявке
class ApplicationRegistration(
private var name: String,
private var phone: String,
private var isChooseTg: Boolean,
private var isChooseWhats: Boolean) {
        /**
         * Prints four labelled lines, showing each delivery flag as Да or Нет.
         */
        override fun toString(): String {
            return "Имя: $name\n" +
                   "Телефон: $phone\n" +
                    "Отправить в Telegram: ${if (isChooseTg) "Да" else "Нет"}\n" +
                    "Отправить в WhatsApp: ${if (isChooseWhats) "Да" else "Нет"}"
        }
}
