package app.util;

/**
 * Thrown when a sticker pack name is already in use.
 */
public final class DuplicatePackNameException extends Exception {
    /**
     * Checked exception with a fixed message. Callers must catch or declare it.
     */
    public DuplicatePackNameException() {
        super("Sticker pack name must be unique");
    }
}
