/*
 * The checks run in order, so "   " fails as blank even though the pattern allows spaces.
 * ".hidden" fails the dot check and "a/b" fails the pattern. matches tests the whole string, and +
 * needs at least one character.
 */
package app.stickers.core.validation

/**
 * The rules a new pack's name must keep: it names the pack's folder and, prefixed, the pack's
 * WhatsApp identifier, so only letters, digits, spaces, '_', '-' and '.' are taken, and it may not
 * be blank or start with '.'. An invalid name throws IllegalStateException with the reason.
 */
object PackNameValidator {
    private val allowed = Regex("[\\p{L}\\p{N} _.\\-]+")

    fun validate(name: String) {
        check(name.isNotBlank()) { "Sticker pack name must not be blank" }
        check(!name.startsWith(".")) { "Sticker pack name must not start with a dot" }
        check(allowed.matches(name)) { "Sticker pack name may contain only letters, digits, spaces, '_', '-' and '.'" }
    }
}
